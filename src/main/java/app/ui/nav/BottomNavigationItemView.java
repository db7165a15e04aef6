/*
 * Item view that gives its base class a_2 the bottom-navigation item layout and default margin
 * resource ids, and adds no other behaviour.
 */
package app.ui.nav;

import android.content.Context;

import io.prirerix.feelingsdiary.R;

import y2.a_2;

public class BottomNavigationItemView extends a_2 {

    public BottomNavigationItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

}
