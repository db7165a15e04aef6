/*
 * Shared click handler whose kind field, fixed by the chosen constructor, picks one of two
 * actions. Kind 0 resets the grid color picker's selection, redraws it and hands the delegate a
 * color resolved from a resource id. Kind 1 confirms a rename in the catalog adapter: the text
 * from the emotion or the category input goes to the adapter's listener, with beginEdit called
 * first. The three Object fields hold each action's arguments and are cast back in onClick.
 */
package app.catalog.editor;

import android.view.View;

import app.diary.model.Category;
import app.diary.model.Subcategory;
import app.ui.binding.CurtainStack;
import androidx.core.content.ContextCompat;
import emotion.holder.CategoryViewHolder;
import emotion.holder.CustomCatalogAdapter;
import emotion.holder.EmotionViewHolder;
import io.prirerix.feelingsdiary.view.GridColorPicker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object value;
    public final Object holder;

    /**
     * The color is a color resource id, resolved against the clicked view's context at click time.
     */
    public ActionClickListener(final CurtainStack binding, final Integer color,
                               final EditCatalogItemDelegate delegate) {
        this.kind = 0;
        this.target = binding;
        this.value = color;
        this.holder = delegate;
    }

    public ActionClickListener(final CustomCatalogAdapter adapter, final CategoryViewHolder categoryHolder,
                               final EmotionViewHolder emotionHolder) {
        this.kind = 1;
        this.target = adapter;
        this.value = categoryHolder;
        this.holder = emotionHolder;
    }

    @Override
    public void onClick(final View v) {
        switch (this.kind) {
            case 0: {
                final CurtainStack binding = (CurtainStack) this.target;
                final Integer color = (Integer) this.value;
                final EditCatalogItemDelegate delegate = (EditCatalogItemDelegate) this.holder;
                // Throws NullPointerException if either captured argument is null, before any UI
                // change.
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                ((GridColorPicker) binding.presenter).setSelectedColor(0);
                ((GridColorPicker) binding.presenter).invalidate();
                // ContextCompat.getColor turns the resource id into a color int and throws
                // Resources.NotFoundException for an unknown id.
                delegate.onColorPicked(ContextCompat.getColor(v.getContext(), color));
                break;
            }

            case 1: {
                final CustomCatalogAdapter adapter = (CustomCatalogAdapter) this.target;
                final CategoryViewHolder categoryHolder = (CategoryViewHolder) this.value;
                final EmotionViewHolder emotionHolder = (EmotionViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryHolder, "$categoryHolder");
                Intrinsics.checkNotNullParameter(emotionHolder, "$emotionHolder");
                final Subcategory subcategory = adapter.getEmotion();
                // A null emotion means the category row is being renamed; otherwise the emotion is
                // renamed from the emotion holder's input.
                if (subcategory == null) {
                    final Category category = adapter.getCategory();
                    if (category != null) {
                        final String categoryName = categoryHolder.getRenameInput().getText().toString();
                        // Empty or whitespace-only input is ignored, so neither beginEdit nor a
                        // rename is sent.
                        if (!StringsKt.isBlank(categoryName)) {
                            adapter.getListener().beginEdit();
                            adapter.getListener().renameCategory(category, categoryName);
                        }
                    } else {
                        // With neither an emotion nor a category, throws
                        // UninitializedPropertyAccessException naming the category.
                        Intrinsics.throwUninitializedPropertyAccessException("category");
                    }
                } else {
                    final String emotionName = emotionHolder.getRenameInput().getText().toString();
                    if (!StringsKt.isBlank(emotionName)) {
                        adapter.getListener().beginEdit();
                        adapter.getListener().renameEmotion(subcategory, emotionName);
                    }
                }
                break;
            }
        }
    }
}
