package app.persons;

import app.channels.CurrentItemState;

/**
 * What the person screen takes from the app component beside the people store and service: the
 * channel of the person being edited.
 */
public interface PersonDependencies {
    CurrentItemState getCurrentItemState();
}
