/*
 * Turns the items list into RecyclerView rows, picking the layout and holder by whether each model
 * is the Header or a TagRow. The listener is read once, when a holder is created, so it should be
 * set before the list first builds its views; reassigning it later does not reach holders that
 * already exist. Changing items does not itself tell the RecyclerView to redraw.
 */
package app.tagslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tags.ui.NewTagViewHolder;
import app.tags.ui.PresenterAware;
import app.tags.ui.TagViewHolder;

import io.prirerix.feelingsdiary.R;

import java.util.ArrayList;

import tags.TagPresenter;

/**
 * The tags list: the "new tag" row (Header) and one row per tag (TagRow). Each holder gets the
 * listener when it is created.
 */
public final class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TAG = 1;

    public final ArrayList<TagModels> items = new ArrayList<>();

    public TagPresenter listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any model that is not the Header, a TagRow included, maps to TYPE_TAG.
        return items.get(position) instanceof TagModels.Header ? TYPE_HEADER : TYPE_TAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_tag_new, parent, false);
            holder = new NewTagViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_tag, parent, false);
            holder = new TagViewHolder(view);
        }
        ((PresenterAware) holder).setPresenter(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagModels item = items.get(position);
        // The Header row carries no data and stays as inflated; a TagRow always sits in a
        // TagViewHolder, since getItemViewType gave it TYPE_TAG.
        if (item instanceof TagModels.TagRow) {
            ((TagViewHolder) holder).bind((TagModels.TagRow) item);
        }
    }
}
