package app.text;

import app.checks.Preconditions;

/**
 * Declares no members of its own; everything comes from Preconditions.
 */
public class TextHelpers extends Preconditions {}
