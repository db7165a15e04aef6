/*
 * Adapts PurchaseSection's collectPurchaseInfo into a Kotlin function that renders each purchase
 * state on two preferences: the product row and the action button. Visibility and selectability
 * are worked out first for every state, then the button's title, text and widget layout are set
 * for every state except Loading. Loading, Failure, Available, Pending and Purchased are handled;
 * any other subtype throws NoWhenBranchMatchedException.
 */
package app.preferences;

import androidx.preference.Preference;

import app.purchase.PurchaseSection;
import app.purchaseinfo.PurchaseInfo;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.view.preference.ButtonPreference;
import io.prirerix.feelingsdiary.view.preference.ProductPreference;

public final class PurchaseInfoCollector extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public PurchaseInfoCollector(Object obj) {
        super(2, obj, PurchaseSection.class, "collectPurchaseInfo", "collectPurchaseInfo(Lio/prirerix/feelingsdiary/screen/preferences/model/PurchaseInfo;)V", 4);
    }

    @Override
    public Object invoke(Object info, Object continuation) {
        PurchaseInfo purchaseInfo = (PurchaseInfo) info;
        PurchaseSection section = (PurchaseSection) this.receiver;
        int requestCode = PreferencesFragment.requestCode;
        boolean available = purchaseInfo instanceof PurchaseInfo.Available;
        // Only an Available state with a non-null product shows the product row; every other
        // state, Loading included, hides it.
        androidx.navigation.i_2 product = available ? ((PurchaseInfo.Available) purchaseInfo).product : null;
        Preference productItem = section.productPreference;
        productItem.setVisible(product != null);
        boolean loading = purchaseInfo instanceof PurchaseInfo.Loading;
        // The button is hidden while loading and when a product can be offered
        boolean buttonVisible;
        // Example: Available with a null product gives a hidden row and a visible button, while
        // Available with a product gives a visible row and a hidden button, so for Available
        // exactly one of the two is shown.
        if (loading) {
            buttonVisible = false;
        } else if (purchaseInfo instanceof PurchaseInfo.Failure) {
            buttonVisible = true;
        } else if (available) {
            buttonVisible = ((PurchaseInfo.Available) purchaseInfo).product == null;
        } else if (purchaseInfo instanceof PurchaseInfo.Pending || purchaseInfo instanceof PurchaseInfo.Purchased) {
            buttonVisible = true;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        section.buttonPreference.setVisible(buttonVisible);
        // The button is selectable only in the buy case, Available with no product; Pending,
        // Purchased and Failure show it as not selectable.
        section.buttonPreference.setSelectable(available && ((PurchaseInfo.Available) purchaseInfo).product == null);
        // Loading leaves the button's title, text and layout as the previous state set them.
        if (!loading) {
            if (available) {
                androidx.navigation.i_2 offeredProduct = ((PurchaseInfo.Available) purchaseInfo).product;
                if (offeredProduct == null) {
                    section.buttonPreference.setTitle(io.prirerix.feelingsdiary.R.string.catalog_customization);
                    ButtonPreference button = section.buttonPreference;
                    String text = button.getContext().getString(io.prirerix.feelingsdiary.R.string.buy);
                    button.setText(text);
                    ButtonPreference widgetHolder = section.buttonPreference;
                    // The buy case uses widget_button and Purchased uses widget_button_outlined.
                    // Each branch sets its own layout before calling notifyChanged.
                    widgetHolder.setWidgetLayoutResource(io.prirerix.feelingsdiary.R.layout.widget_button);
                    widgetHolder.notifyChanged();
                } else {
                    ProductPreference productPreference = section.productPreference;
                    // The offered product is stored on the product row and redrawn; the button
                    // keeps whatever title it had.
                    productPreference.product = offeredProduct;
                    productPreference.notifyChanged();
                }
            } else if (purchaseInfo instanceof PurchaseInfo.Pending) {
                // Pending and Failure clear the text but set no widget layout, so the layout from
                // an earlier buy or purchased state stays.
                section.buttonPreference.setTitle(io.prirerix.feelingsdiary.R.string.purchase_is_pending);
                section.buttonPreference.setText("");
            } else if (purchaseInfo instanceof PurchaseInfo.Purchased) {
                // Purchased switches to the outlined widget and a got-it text; its visibility was
                // already set true above.
                section.buttonPreference.setTitle(io.prirerix.feelingsdiary.R.string.customization_was_bought);
                ButtonPreference button = section.buttonPreference;
                String text = button.getContext().getString(io.prirerix.feelingsdiary.R.string.got_it);
                button.setText(text);
                ButtonPreference widgetHolder = section.buttonPreference;
                widgetHolder.setWidgetLayoutResource(io.prirerix.feelingsdiary.R.layout.widget_button_outlined);
                widgetHolder.notifyChanged();
            } else if (purchaseInfo instanceof PurchaseInfo.Failure) {
                // Failure uses the state's message string, while every other branch passes a
                // resource id to setTitle.
                section.buttonPreference.setTitle(((PurchaseInfo.Failure) purchaseInfo).message);
                section.buttonPreference.setText("");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
