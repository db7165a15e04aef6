/*
 * Items with a selection flag and a settable sort position.
 */
package app.diary.model;

public interface Orderable {
    boolean isSelected();

    void setOrder(int order);

    int getOrder();
}
