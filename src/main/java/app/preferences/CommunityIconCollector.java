package app.preferences;

import android.graphics.drawable.Drawable;

import app.purchase.PurchaseSection;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.view.preference.CommunityPreference;

public final class CommunityIconCollector extends e7.a_2 implements d7.p_2<Drawable, t6.k_2> {
    public CommunityIconCollector(Object obj) {
        super(2, obj, PurchaseSection.class, "collectCommunityIcon", "collectCommunityIcon(Landroid/graphics/drawable/Drawable;)V", 4);
    }

    @Override
    public Object c(Object icon, Object continuation) {
        Drawable drawable = (Drawable) icon;
        PurchaseSection section = (PurchaseSection) this.a;
        int requestCode = PreferencesFragment.requestCode;
        CommunityPreference communityPreference = section.communityPreference;
        communityPreference.icon = drawable;
        communityPreference.H(drawable != null);
        communityPreference.m();
        return t6.k_2.a;
    }
}
