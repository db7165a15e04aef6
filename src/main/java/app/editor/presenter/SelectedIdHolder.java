/*
 * Immutable holder for one boxed id, which may be null.
 */
package app.editor.presenter;

public final class SelectedIdHolder {

    public final Long id;

    public SelectedIdHolder(Long id) {
        this.id = id;
    }
}
