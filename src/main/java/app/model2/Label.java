/*
 * An immutable holder for a single string value.
 */
package app.model2;

public final class Label {
    public final String value;

    public Label(String value) {
        this.value = value;
    }
}
