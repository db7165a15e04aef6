/*
 * Preference row laid out as a product card: each bind hands the stored product and click listener
 * to the ProductView in preference_product. Callers set both fields and call notifyChanged to
 * rebind. A null product leaves the card unbound, but once a product is set the listener must be
 * set too, or binding throws.
 */
package io.prirerix.feelingsdiary.view.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.navigation.i_2;
import androidx.preference.Preference;

import io.prirerix.feelingsdiary.R;

import androidx.preference.PreferenceViewHolder;

import io.prirerix.feelingsdiary.view.ProductView;

import kotlin.jvm.internal.Intrinsics;

import app.moods.AppUtilsKt;

public final class ProductPreference extends Preference {

    public i_2 product;

    public ProductPreference(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Not selectable, so tapping the row itself does nothing.
        setSelectable(false);
        setLayoutResource(R.layout.preference_product);
    }

    public ProductPreference(final Context context) {
        this(context, null);
    }

    public ProductPreference(final Context context, final AttributeSet attrs) {
        this(context, attrs, AppUtilsKt.resolveAttr(context, R.attr.preferenceStyle,
            android.R.attr.preferenceStyle));
    }

    @Override public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        i_2 product = this.product;

        if (product != null) {
            // The layout must contain product_pv; the result is used without a null check.
            ProductView productView = holder.itemView.findViewById(R.id.product_pv);
            ProductView.ProductClickListener productClickListener = onGotItClickListener;
            if (productClickListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onGotItClickListener");
            } else {
                productView.onProductClickListener = productClickListener;
                productView.bindProduct(product);
            }
        }
    }

    /**
     * Required once product is set; read on every bind.
     */
    public ProductView.ProductClickListener onGotItClickListener;

    /** Public, so that the preferences screen's collectors can redraw the row. */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }
}
