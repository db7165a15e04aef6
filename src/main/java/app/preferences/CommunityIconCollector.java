/*
 * Adapts PurchaseSection's collectCommunityIcon into a Kotlin function that stores each collected
 * drawable on the community preference and shows the preference only when a drawable is present.
 */
package app.preferences;

import android.graphics.drawable.Drawable;

import app.purchase.PurchaseSection;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.view.preference.CommunityPreference;

public final class CommunityIconCollector extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public CommunityIconCollector(Object obj) {
        super(2, obj, PurchaseSection.class, "collectCommunityIcon", "collectCommunityIcon(Landroid/graphics/drawable/Drawable;)V", 4);
    }

    @Override
    public Object invoke(Object icon, Object continuation) {
        Drawable drawable = (Drawable) icon;
        PurchaseSection section = (PurchaseSection) this.receiver;
        int requestCode = PreferencesFragment.requestCode;
        CommunityPreference communityPreference = section.communityPreference;
        communityPreference.icon = drawable;
        // A null drawable hides the preference; notifyChanged then asks the preference to rebind
        // so the new icon and visibility appear.
        communityPreference.setVisible(drawable != null);
        communityPreference.notifyChanged();
        return kotlin.Unit.INSTANCE;
    }
}
