/*
 * A holder whose bind does nothing, for rows whose view takes no data from the CatalogItem.
 */
package app.diary.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog3.CatalogItem;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void bind(CatalogItem item) {
    }
}
