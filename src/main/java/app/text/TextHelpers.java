/*
 * Adds nothing of its own and only inherits from Preconditions.
 */
package app.text;

import dagger.internal.Preconditions;

public class TextHelpers extends Preconditions {}
