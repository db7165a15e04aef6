/*
 * Animatable property that fades all of a ViewGroup's children together, for example through an
 * ObjectAnimator. The current value is kept in a view tag, so get returns what set last stored,
 * and set applies that same alpha to each child.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import io.prirerix.feelingsdiary.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @NonNull
    @Override
    public Float get(@NonNull ViewGroup object) {
        Float childrenAlpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (childrenAlpha != null) {
            return childrenAlpha;
        }
        // No value has been stored yet, so the children count as fully opaque.
        return 1.0F;
    }

    @Override
    public void set(@NonNull ViewGroup object, @NonNull Float value) {
        object.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        int childrenCount = object.getChildCount();
        // Only the children present now are changed; views added later keep their own alpha.
        for (int i = 0; i < childrenCount; i++) {
            object.getChildAt(i).setAlpha(value);
        }
    }
}
