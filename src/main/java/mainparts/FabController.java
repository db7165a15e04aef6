package mainparts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.catalog2.ConfigurationChangedListener;
import app.ui.StrongPropertyRef;
import app.ui.sheet.FabScrollListener;
import app.ui.sheet.FabVisibilityHost;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The one FAB of the main screen, shared by its pages: it shows the shown page's icon, sits above
 * that page's bottom sheet, hands its clicks to that page and hides while a list scrolls up. Pages
 * are the child fragments that are ConfigurationChangedListeners, in the order they are attached
 * (the pager's order).
 */
public final class FabController implements FragmentOnAttachListener, ViewPager.OnPageChangeListener,
        View.OnClickListener, View.OnLongClickListener, FabVisibilityHost {

    public static final KProperty<?>[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            FabController.class, "fab", "getFab()Lcom/google/android/material/floatingactionbutton/FloatingActionButton;", 0))};

    /** Holds the FAB. */
    public final StrongPropertyRef<FloatingActionButton> strongProperty = new StrongPropertyRef<>();
    public final ArrayList<ConfigurationChangedListener> pages = new ArrayList<>();
    /** Set before attach. */
    public FabScrollListener scrollListener;
    /** The FAB's container; set before attach. */
    public FrameLayout layout;
    public int position;

    public final FloatingActionButton getFab() {
        return strongProperty.getValue(this, properties[0]);
    }

    @Override
    public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        attachChild(fragment);
    }

    public final void attachChild(Fragment fragment) {
        if (fragment instanceof ConfigurationChangedListener) {
            ConfigurationChangedListener page = (ConfigurationChangedListener) fragment;
            if (!pages.contains(page)) {
                pages.add(page);
            }
            page.attachFabController(this);
            // The pager does not report its first page as selected: its icon is set as it comes.
            if (getFab() != null && currentPage() == page) {
                getFab().setImageResource(page.getSearchIcon());
            }
        }
    }

    /** Called when the FAB, its container and the scroll listener are set. */
    public final void attach() {
        getFab().setOnLongClickListener(this);
        reset();
    }

    private ConfigurationChangedListener currentPage() {
        return position < pages.size() ? pages.get(position) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        if (getFab() != null) {
            reset();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        ConfigurationChangedListener page = currentPage();
        if (page != null) {
            page.onConfigurationChanged(false);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        ConfigurationChangedListener page = currentPage();
        if (page != null) {
            page.onConfigurationChanged(true);
        }
        return true;
    }

    @Override
    public ViewGroup getContainer() {
        return layout;
    }

    /** The FAB's activated state (the catalog's search icon turns into a cross). */
    @Override
    public void setVisible(boolean visible) {
        getFab().setActivated(visible);
    }

    @Override
    public void show() {
        FloatingActionButton fab = getFab();
        ConfigurationChangedListener page = currentPage();
        // A page restored with the activity has no view yet when the FAB is attached, and so no sheet.
        fab.setTranslationY(page != null && ((Fragment) page).getView() != null ? -page.getPeekHeight() : 0f);
        fab.show();
    }

    @Override
    public void hide() {
        getFab().hide();
    }

    /** The shown page's icon and offset, not activated, shown. */
    @Override
    public void reset() {
        FloatingActionButton fab = getFab();
        ConfigurationChangedListener page = currentPage();
        if (page != null) {
            fab.setImageResource(page.getSearchIcon());
        }
        fab.setActivated(false);
        show();
    }
}
