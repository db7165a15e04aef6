/*
 * Shows a purchase offer in an inflated layout and passes clicks on its two buttons to a single
 * listener. The constructor inflates view_product into this frame, builds the Binding from it and
 * registers this view as the click handler of both buttons. bindProduct or setTitle then fill the
 * title, and setProductClickListener chooses who receives onBuyClick and onGotItClick. With no
 * listener set, clicks are dropped.
 */
package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.navigation.i_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.R;

/**
 * The purchase offer: the product's name (or a given title), a buy button with its price and a
 * "got it" button; the clicks go to the listener.
 */
public class ProductView extends FrameLayout implements View.OnClickListener {

    public interface ProductClickListener {
        void onGotItClick();

        void onBuyClick();
    }

    /** The views of view_product. */
    public static final class Binding {
        public final LinearLayout productContainer;
        public final MaterialTextView productTvTitle;
        public final MaterialButton productBtnBuy;
        public final MaterialButton productBtnGotIt;

        /**
         * Each lookup searches the children of root, so this must run after the layout has been
         * inflated into it.
         */
        Binding(View root) {
            productContainer = root.findViewById(R.id.product_container);
            productTvTitle = root.findViewById(R.id.product_tv_title);
            productBtnBuy = root.findViewById(R.id.product_btn_buy);
            productBtnGotIt = root.findViewById(R.id.product_btn_got_it);
        }
    }

    public final Binding binding;
    public ProductClickListener onProductClickListener;

    public ProductView(Context context) {
        this(context, null);
    }

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // which is what lets Binding find them through this.
        LayoutInflater.from(context).inflate(R.layout.view_product, this, true);
        binding = new Binding(this);
        binding.productBtnBuy.setOnClickListener(this);
        binding.productBtnGotIt.setOnClickListener(this);
    }

    public ProductClickListener getProductClickListener() {
        return onProductClickListener;
    }

    public void setProductClickListener(ProductClickListener listener) {
        onProductClickListener = listener;
    }

    /** Shows a product as SkuResult.SkuInfoResult holds it: name, description, price. */
    public void bindProduct(i_2 product) {
        // The title gets field c cast to String. The buy button is changed only when b is non-null
        // and otherwise keeps its previous text.
        binding.productTvTitle.setText((String) product.c);
        if (product.b != null) {
            // For example, a buy string of "Buy" and a b of "$2" give the label "Buy $2".
            binding.productBtnBuy.setText(getContext().getString(R.string.buy) + " " + product.b);
        }
    }

    public void setTitle(int titleRes) {
        binding.productTvTitle.setText(titleRes);
    }

    @Override
    public void onClick(View view) {
        // Reading the field once means the null check and the call both use the same listener.
        ProductClickListener listener = onProductClickListener;
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.product_btn_buy) {
            listener.onBuyClick();
        } else {
            listener.onGotItClick();
        }
    }
}
