package app.people2;

/**
 * Receives edit, remove and apply actions for one person row, identified by an int.
 */
public interface PersonActionListener {
    void onEdit(int i);

    void onRemove(int i);

    void onApply(int i);
}
