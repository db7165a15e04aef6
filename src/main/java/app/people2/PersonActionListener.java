package app.people2;

/**
 * Receives edit, pick and delete actions for one person row, identified by an int.
 */
public interface PersonActionListener {
    void onEdit(int i);

    void onPick(int i);

    void onDelete(int i);
}
