/*
 * Common bind contract that lets an adapter fill any of these holders from a CatalogItem.
 */
package app.diary.view;

import app.catalog3.CatalogItem;

public interface ItemBinder {

    void bind(CatalogItem item);
}
