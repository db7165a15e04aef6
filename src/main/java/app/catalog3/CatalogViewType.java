/*
 * Each constant pairs a layout resource with a factory for the view holder that displays it. A
 * CatalogItem subclass picks its constant in its constructor, so the item decides its own layout.
 * Code that builds rows can inflate layoutResId and pass the resulting view to createViewHolder.
 * The title has two constants, one for the layout with a button and one without, and TitleItem
 * chooses between them from its constructor flag.
 */
package app.catalog3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.view.DiaryItemViewHolder;
import app.diary.view.EmotionViewHolder;
import app.diary.view.EmotionViewHolder2;
import app.diary.view.NoteViewHolder;
import app.diary.view.PlaceholderViewHolder;
import app.diary.view.RippleViewHolder;

import io.prirerix.feelingsdiary.R;

//ViewTypes of catalog items.
public enum CatalogViewType {
    FavoriteEmotionViewType(R.layout.item_catalog_favorite) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new EmotionViewHolder2(view);
        }
    },

    BookmarkViewType(R.layout.item_catalog_bookmark) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new RippleViewHolder(view);
        }
    },

    TitleCategoriesViewType(R.layout.item_catalog_categories_title) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new PlaceholderViewHolder(view);
        }
    },

    TitleCategoriesButtonViewType(R.layout.item_catalog_categories_title_button) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new NoteViewHolder(view);
        }
    },

    CategoryViewType(R.layout.item_catalog_category) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new EmotionViewHolder(view);
        }
    },

    EmotionViewType(R.layout.item_catalog_emotion) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new DiaryItemViewHolder(view);
        }
    };

    /**
     * Set once per constant; BookmarkItem also uses it as its hash code.
     */
    public final int layoutResId;

    //ViewType creators should create view holders for catalog items.
    public abstract RecyclerView.ViewHolder createViewHolder(View paramView);

    /**
     * Enum constructors are implicitly private; only the constants above supply a layout.
     */
    CatalogViewType(int layoutResId) {
        this.layoutResId = layoutResId;
    }
}
