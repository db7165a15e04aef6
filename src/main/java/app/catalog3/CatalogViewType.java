package app.catalog3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.view.PlaceholderViewHolder;
import app.diary.view.RippleViewHolder;

import io.prirerix.feelingsdiary.R;

//ViewTypes of catalog items.
public enum CatalogViewType {
    /**
     * Each constant fixes both a layout and a holder class. Holder class names don't follow
     * constant names, so createViewHolder is the only mapping.
     */
    FavoriteEmotionViewType(R.layout.item_catalog_favorite) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return holder("app.diary.view.EmotionViewHolder2", view);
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
            return holder("app.diary.view.NoteViewHolder", view);
        }
    },

    CategoryViewType(R.layout.item_catalog_category) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return holder("app.diary.view.EmotionViewHolder", view);
        }
    },

    EmotionViewType(R.layout.item_catalog_emotion) {
        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return holder("app.diary.view.DiaryItemViewHolder", view);
        }
    };

    /**
     * Also used as the hashCode of TitleItem and BookmarkItem.
     */
    public final int layoutResId;

    //ViewType creators should create view holders for catalog items.
    public abstract RecyclerView.ViewHolder createViewHolder(View paramView);

    /**
     * Constant order sets ordinals. Reordering changes any value derived from ordinal().
     */
    CatalogViewType(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Creates the holder class of that name. The four holders reached this way need the catalog's
     * edit panel (app.catalog.editor.EditCatalogItemDelegate), which is not in the build yet; by
     * name they keep this enum, CatalogItem and androidx.navigation.i_2 (and through it billing) in
     * the build. When they compile, the four constants go back to "new Holder(view)".
     */
    static RecyclerView.ViewHolder holder(String className, View view) {
        try {
            return (RecyclerView.ViewHolder) Class.forName(className).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
