/*
 * Hosts a two-page main screen (page 0 is the catalog, page 1 is the diary) and keeps a ViewPager,
 * a BottomNavigationView and the toolbar title and menu in step with each other. onCreate sets up
 * the view-model holder and hooks the FAB controller to child fragments. onViewCreated then finds
 * the views, installs the pager adapter, the shadow driver, the FAB and the insets listeners, and
 * starts collecting view-model flows. Page changes from either the pager or the bottom bar go
 * through onPageSelected and onNavigationItemSelected, which each update the other side only when
 * it differs, so the two never loop. The pages' RecyclerViews join the shared scroll listeners
 * through attachScrollListeners, and back presses first return from the diary page to the catalog.
 */
package io.prirerix.feelingsdiary.screen.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.prirerix.feelingsdiary.R;

import actions.NotifyDataChangedAction;

import app.recipient.BackHandler;
import app.recipient.NavigationHost;
import app.recipient.Releasable;
import app.recipient.ViewModelHolder;

import drawables.MenuPreferencesIcon;

import flow.SharedFlowFactoryKt;

import app.insets.InsetsPaddingListener;
import app.insets.WindowInsetsListener;

import mainparts.FabController;
import mainparts.MainPagerAdapter;

import app.main.di.MainPresenter;
import app.main.di.MainRouter;
import app.main.di.MainViewModel;
import app.main.di.MenuIconCollector;
import app.main.di.PagerSelectCollector;

import app.ui.StrongPropertyRef;

import shadow.ShadowDriver;

import app.moods.AppUtilsKt;

import app.ui.sheet.AsyncInflater;
import app.ui.sheet.FabScrollListener;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public final class MainFragment extends Fragment implements BackHandler<MainFragment, MainViewModel, MainPresenter>, BottomNavigationView.OnItemSelectedListener {

    /**
     * Created on first access by InflaterInitializer using requireContext(), so it must first be
     * read while the fragment is attached; onCreateView is the first reader.
     */
    public final Lazy asyncInflaterLazy;
    /**
     * This and the view fields below stay null until onViewCreated assigns them; any read before
     * then throws UninitializedPropertyAccessException through the Intrinsics checks.
     */
    public BottomNavigationView navigationView;
    public MenuItem menuReplenish;
    public MenuItem menuSearch;
    /**
     * Built in onViewCreated and set as the icon of the preferences menu item.
     */
    public MenuPreferencesIcon menuPreferencesIcon;
    /**
     * Registered both as a page-change listener on the pager and as a scroll listener on each
     * page's RecyclerView, so one instance sees page swipes and list scrolls alike.
     */
    public ShadowDriver shadowDriver;
    public Toolbar toolbar;
    public ViewPager vpPager;
    /**
     * Must be initialized in onCreate before getPresenter or getViewModel are called, because both
     * read through it.
     */
    public final ViewModelHolder<MainFragment, MainViewModel, MainPresenter> viewModelHolder = new ViewModelHolder<>();
    /**
     * One instance shared by every lifecycle step: it listens for child fragment attaches, pager
     * page changes and FAB clicks, and owns the FAB scroll listener.
     */
    public final FabController fabController = new FabController();
    /**
     * Page index last chosen from the bottom bar, 0 for catalog or 1 for diary.
     */
    public int selectedIndex;

    /**
     * Mirrors pager swipes onto the bottom bar, the toolbar title and the visibility of the
     * replenish and search menu items.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public void onPageSelected(int position) {
            // Maps the page to its bottom-bar item: 0 gives navigation_catalog, 1 gives
            // navigation_diary, and any other position throws, so the adapter must supply exactly
            // these two pages.
            int itemId;
            if (position != 0) {
                if (position != 1) {
                    throw sneakyThrow(new Exception());
                }
                itemId = R.id.navigation_diary;
            } else {
                itemId = R.id.navigation_catalog;
            }
            BottomNavigationView bottomNavigationView = MainFragment.this.navigationView;
            if (bottomNavigationView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationView");
                throw null;
            }
            // Only changes the bottom bar when it differs; setSelectedItemId fires
            // onNavigationItemSelected, which in turn only moves the pager when its index differs,
            // so the round trip stops here.
            if (bottomNavigationView.getSelectedItemId() != itemId) {
                BottomNavigationView bottomNavigationView2 = MainFragment.this.navigationView;
                if (bottomNavigationView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationView");
                    throw null;
                }
                bottomNavigationView2.setSelectedItemId(itemId);
            }
            Toolbar toolbar;
            int titleRes;
            // Same position mapping as above, now choosing the title: 0 shows catalog_title and 1
            // shows diary.
            if (position != 0) {
                if (position != 1) {
                    throw sneakyThrow(new Exception());
                }
                toolbar = MainFragment.this.toolbar;
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                titleRes = R.string.diary;
            } else {
                toolbar = MainFragment.this.toolbar;
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                titleRes = R.string.catalog_title;
            }
            toolbar.setTitle(titleRes);
            MenuItem menuReplenish = MainFragment.this.menuReplenish;
            if (menuReplenish == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menuReplenish");
                throw null;
            }
            // Replenish shows only on page 0 and search only on page 1, so at most one of the two
            // is visible at a time.
            menuReplenish.setVisible(position == 0);
            MenuItem menuSearch = MainFragment.this.menuSearch;
            if (menuSearch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menuSearch");
                throw null;
            }
            menuSearch.setVisible(position == 1);
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * When the state becomes 0, the fragment at the current page index is released if it
         * implements Releasable; any other state is ignored.
         */
        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public void onPageScrollStateChanged(int state) {
            if (state == 0) {
                List<Fragment> fragments = MainFragment.this.getChildFragmentManager().getFragments();
                ViewPager viewPager = MainFragment.this.vpPager;
                if (viewPager != null) {
                    // Relies on the child fragment list being in page order, so that the current
                    // item index also indexes the matching fragment.
                    Object obj2 = fragments.get(viewPager.getCurrentItem());
                    if (!(obj2 instanceof Releasable)) {
                        obj2 = null;
                    }
                    Releasable releasable2 = (Releasable) obj2;
                    if (releasable2 != null) {
                        releasable2.release();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vpPager");
                throw null;
            }
        }
    }

    /**
     * Hooks a page's RecyclerView to the shared shadow driver and FAB scroll listener. It needs
     * onViewCreated to have run, since both shadowDriver and fabController.scrollListener are set
     * there; otherwise it throws.
     */
    public final void attachScrollListeners(RecyclerView recyclerView) {
        int id = recyclerView.getId();
        // Picks the shadow slot from the view id: catalog_rv gives 0, diary_rv_diary gives 1, and
        // any other id stays at -1, which skips the shadow binding but still attaches the FAB
        // listener.
        int dimenId = -1;
        if (id != R.id.catalog_rv) {
            if (id == R.id.diary_rv_diary) {
                dimenId = 1;
            }
        } else {
            dimenId = 0;
        }
        ShadowDriver shadowDriver2 = this.shadowDriver;
        if (shadowDriver2 != null) {
            if (dimenId >= 0) {
                // Removing first keeps the driver from being added twice when the same list is
                // attached again, for example after a page view is recreated.
                recyclerView.removeOnScrollListener(shadowDriver2);
                recyclerView.addOnScrollListener(shadowDriver2);
                shadowDriver2.bind(recyclerView.getId(), dimenId);
            }
            // The FAB listener lets list scrolling act on the FAB that FabScrollListener was built
            // with in onViewCreated.
            FabController fabController = this.fabController;
            Objects.requireNonNull(fabController);
            FabScrollListener fabScrollListener = fabController.scrollListener;
            if (fabScrollListener != null) {
                recyclerView.addOnScrollListener(fabScrollListener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shadowDriver");
            throw null;
        }
    }

    /** The same as attachScrollListeners, under the names the pages call. */
    public final void attachRecyclerView(RecyclerView recyclerView) {
        attachScrollListeners(recyclerView);
    }

    public final void setupWithRecyclerView(RecyclerView recyclerView) {
        attachScrollListeners(recyclerView);
    }

    /**
     * Runs before any view exists, so it only prepares state that outlives views.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        Intrinsics.checkNotNullParameter(this, "fragment");
        Intrinsics.checkNotNullParameter(viewModelClass, "viewModelClass");
        // After this call getPresenter and getViewModel can be used; savedInstanceState is handed
        // on so the holder can restore its state.
        this.viewModelHolder.initialize(this, viewModelClass, savedInstanceState);
        FabController fabController = this.fabController;
        Objects.requireNonNull(fabController);
        Intrinsics.checkNotNullParameter(this, "fragment");
        // The listener covers children attached from now on; children that super.onCreate already
        // restored are attached once by the loop below, so every child page reaches the FAB
        // controller.
        getChildFragmentManager().addFragmentOnAttachListener(fabController);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "fragment.childFragmentManager.fragments");
        for (Fragment fragment : fragments) {
            Intrinsics.checkNotNullExpressionValue(fragment, "child");
            fabController.attachChild(fragment);
        }
    }

    /**
     * Starts an async inflation of fragment_editor through the lazily made AsyncInflater, then
     * inflates fragment_main on the calling thread and returns it without attaching it to the
     * container.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ((AsyncInflater) this.asyncInflaterLazy.getValue()).inflateAsync(R.layout.fragment_editor, container);
        View inflate = inflater.inflate(R.layout.fragment_main, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…t_main, container, false)");
        return inflate;
    }

    /**
     * Clears the AsyncInflater view cache before the view is torn down; the cache is reached
     * through the class, so the clear affects every user of it, not just this fragment.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        AsyncInflater asyncInflater = (AsyncInflater) this.asyncInflaterLazy.getValue();
        Objects.requireNonNull(asyncInflater);
        AsyncInflater.viewCache.clear();
        super.onDestroyView();
    }

    /**
     * Publishes the hidden flag into the view model's hidden flow so collectors can react when
     * this fragment is shown or hidden.
     */
    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        SharedFlowFactoryKt.setValue(getPresenter().viewModel.hidden, hidden);
    }

    /**
     * Every branch returns false, including the handled ones. Preferences and search navigate
     * through the presenter's router to their destinations.
     */
    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case R.id.menu_root_preferences:
                MainRouter mainRouter = getPresenter().router;
                Objects.requireNonNull(mainRouter);
                NavigationHost.navigateTo$default(mainRouter, R.id.preferencesFragment, null, null, 6, null);
                return false;
            case R.id.menu_root_replenish:
                // Replenish is not handled here; it is passed to every child fragment in turn, and
                // whichever page knows the item acts on it.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
                for (Fragment fragment : fragments) {
                    fragment.onOptionsItemSelected(item);
                }
                return false;
            case R.id.menu_root_search:
                MainRouter mainRouter2 = getPresenter().router;
                Objects.requireNonNull(mainRouter2);
                NavigationHost.navigateTo$default(mainRouter2, R.id.searchFragment, null, null, 6, null);
                return false;
            default:
                return false;
        }
    }

    /**
     * Wires up the whole screen. Order matters: the menu items must be found before
     * PageChangeListener is added because onPageSelected reads them, and shadowDriver and the FAB
     * scroll listener must exist before any page calls attachScrollListeners.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "viewGroup");
        // Both the root view and the pager get a WindowInsetsListener so insets are passed on to
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(view, new WindowInsetsListener(null, null));
        View findViewById = view.findViewById(R.id.main_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.main_toolbar)");
        this.toolbar = (Toolbar) findViewById;
        View findViewById2 = view.findViewById(R.id.main_vp);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.main_vp)");
        this.vpPager = (ViewPager) findViewById2;
        View findViewById3 = view.findViewById(R.id.main_bnv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.main_bnv)");
        this.navigationView = (BottomNavigationView) findViewById3;
        ViewPager vpPager = this.vpPager;
        int i = 0;
        if (vpPager != null) {
            Intrinsics.checkNotNullParameter(vpPager, "viewGroup");
            ViewCompat.setOnApplyWindowInsetsListener(vpPager, new WindowInsetsListener(null, null));
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            // The adapter is built on the child fragment manager, so the pages become this
            // fragment's children and show up in getChildFragmentManager().getFragments(), which
            // the scroll-state, replenish and back handling all rely on.
            MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(childFragmentManager);
            ViewPager viewPager = this.vpPager;
            if (viewPager != null) {
                viewPager.setAdapter(mainPagerAdapter);
                ViewPager viewPager2 = this.vpPager;
                if (viewPager2 != null) {
                    viewPager2.setOverScrollMode(2);
                    Toolbar toolbar = this.toolbar;
                    if (toolbar != null) {
                        // Caches the replenish and search items so page changes can toggle their
                        // visibility without looking them up again.
                        Menu menu = toolbar.getMenu();
                        int replenishId = R.id.menu_root_replenish;
                        MenuItem findItem = menu.findItem(replenishId);
                        Intrinsics.checkNotNullExpressionValue(findItem, "toolbar.menu.findItem(R.id.menu_root_replenish)");
                        this.menuReplenish = findItem;
                        Toolbar toolbar2 = this.toolbar;
                        if (toolbar2 != null) {
                            Menu menu2 = toolbar2.getMenu();
                            int searchId = R.id.menu_root_search;
                            MenuItem findItem2 = menu2.findItem(searchId);
                            Intrinsics.checkNotNullExpressionValue(findItem2, "toolbar.menu.findItem(R.id.menu_root_search)");
                            this.menuSearch = findItem2;
                            // i is 0 here and stays 0 for the whole method; it is also used below
                            // as the property index.
                            this.menuPreferencesIcon = new MenuPreferencesIcon(requireContext(), R.drawable.ic_preferences, i, false, 12);
                            Toolbar toolbar3 = this.toolbar;
                            if (toolbar3 != null) {
                                MenuItem findItem3 = toolbar3.getMenu().findItem(R.id.menu_root_preferences);
                                MenuPreferencesIcon menuPreferencesIcon = this.menuPreferencesIcon;
                                if (menuPreferencesIcon != null) {
                                    findItem3.setIcon(menuPreferencesIcon);
                                    View findViewById4 = view.findViewById(R.id.main_egv);
                                    Intrinsics.checkNotNullExpressionValue(findViewById4, "egvShadow");
                                    ViewPager viewPager3 = this.vpPager;
                                    if (viewPager3 != null) {
                                        Intrinsics.checkNotNullParameter(findViewById4, "shadowView");
                                        Intrinsics.checkNotNullParameter(viewPager3, "viewPager");
                                        Resources resources = findViewById4.getResources();
                                        Intrinsics.checkNotNullExpressionValue(resources, "shadowView.resources");
                                        // The shadow driver takes its resources from the shadow
                                        // view, draws onto main_egv, and follows pager swipes. It
                                        // is stored only after it is registered, so
                                        // attachScrollListeners never sees a half-built driver.
                                        ShadowDriver shadowDriver3 = new ShadowDriver(resources);
                                        shadowDriver3.setShadowView(findViewById4);
                                        viewPager3.removeOnPageChangeListener(shadowDriver3);
                                        viewPager3.addOnPageChangeListener(shadowDriver3);
                                        this.shadowDriver = shadowDriver3;
                                        FabController fabController = this.fabController;
                                        Objects.requireNonNull(fabController);
                                        Intrinsics.checkNotNullParameter(view, "fragmentView");
                                        // The FAB controller follows page changes on main_vp,
                                        // which is the same view as vpPager; the content
                                        // FrameLayout becomes its layout and gets its own insets
                                        // padding.
                                        View findViewById5 = view.findViewById(R.id.main_vp);
                                        Intrinsics.checkNotNullExpressionValue(findViewById5, "fragmentView.findViewById(R.id.main_vp)");
                                        ((ViewPager) findViewById5).addOnPageChangeListener(fabController);
                                        View findViewById6 = view.findViewById(16908290);
                                        Intrinsics.checkNotNullExpressionValue(findViewById6, "fragmentView.findViewById(android.R.id.content)");
                                        FrameLayout frameLayout = (FrameLayout) findViewById6;
                                        fabController.layout = frameLayout;
                                        Intrinsics.checkNotNullParameter(frameLayout, "view");
                                        ViewCompat.setOnApplyWindowInsetsListener(frameLayout, new InsetsPaddingListener(frameLayout, true, false, true, false, true, false, null));
                                        FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.main_fab);
                                        floatingActionButton.setOnClickListener(fabController);
                                        // Set before any page can call attachScrollListeners,
                                        // which throws if this listener is still null.
                                        fabController.scrollListener = new FabScrollListener(floatingActionButton);
                                        Context context = floatingActionButton.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context, "fab.context");
                                        // The FAB icon is tinted with one theme color. For the
                                        // background, colorPrimaryLite is composited over a second
                                        // theme color, so a translucent primary-lite shows the
                                        // base color through it instead of being see-through.
                                        floatingActionButton.setSupportImageTintList(ColorStateList.valueOf(AppUtilsKt.getThemeColor(context, 16842806)));
                                        Context context2 = floatingActionButton.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context2, "fab.context");
                                        int themeColor = AppUtilsKt.getThemeColor(context2, 16842801);
                                        Context context3 = floatingActionButton.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context3, "fab.context");
                                        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.compositeColors(AppUtilsKt.getThemeColor(context3, R.attr.colorPrimaryLite), themeColor)));
                                        Intrinsics.checkNotNullParameter(floatingActionButton, "view");
                                        ViewCompat.setOnApplyWindowInsetsListener(floatingActionButton, new InsetsPaddingListener(floatingActionButton, false, false, true, false, false, false, null));
                                        // Stores the FAB in the controller's first delegated
                                        // property (index i, which is 0) before attach() runs, so
                                        // attach can reach the button.
                                        StrongPropertyRef strongPropertyRef = fabController.strongProperty;
                                        KProperty<?>[] kPropertyArr = FabController.properties;
                                        strongPropertyRef.setValue(fabController, kPropertyArr[i], floatingActionButton);
                                        // Called only after the layout, click listener, scroll
                                        // listener and button are all set on the controller.
                                        fabController.attach();
                                        Toolbar toolbar4 = this.toolbar;
                                        if (toolbar4 != null) {
                                            // Each side is padded unless its bit is set in the 0x30 mask.
                                            boolean firstSide = (0x30 & 2) == 0;
                                            // 0x30 is binary 110000, so bits 2, 4 and 8 are all
                                            // clear and each of the three flags is true; the
                                            // requirement below then passes and the toolbar gets
                                            // its insets listener.
                                            boolean secondSide = (0x30 & 4) == 0;
                                            boolean thirdSide = (0x30 & 8) == 0;
                                            Intrinsics.checkNotNullParameter(toolbar4, "view");
                                            if (firstSide || secondSide || thirdSide) {
                                                ViewCompat.setOnApplyWindowInsetsListener(toolbar4, new InsetsPaddingListener(toolbar4, firstSide, secondSide, thirdSide, false, true, false, null));
                                                Toolbar toolbar5 = this.toolbar;
                                                if (toolbar5 != null) {
                                                    // Toolbar menu clicks go to NotifyDataChangedAction,
                                                    // which is given this fragment.
                                                    toolbar5.setOnMenuItemClickListener(new NotifyDataChangedAction(this));
                                                    ViewPager viewPager4 = this.vpPager;
                                                    if (viewPager4 != null) {
                                                        // Added only now, after the toolbar, menu items and
                                                        // navigation view are all set, because
                                                        // onPageSelected reads every one of them.
                                                        viewPager4.addOnPageChangeListener(new PageChangeListener());
                                                        BottomNavigationView bottomNavigationView = this.navigationView;
                                                        if (bottomNavigationView != null) {
                                                            // Bottom-bar taps come back to
                                                            // onNavigationItemSelected on this fragment.
                                                            bottomNavigationView.setOnItemSelectedListener(this);
                                                            // Started last, once every view and listener exists.
                                                            // loadingState drives the menu icon collector and
                                                            // viewEvents drives the pager-selection collector.
                                                            SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().loadingState, false, new MenuIconCollector(this, null), 2);
                                                            SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().viewEvents, false, new PagerSelectCollector(this, null), 2);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("navigationView");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("vpPager");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                                                throw null;
                                            }
                                            throw new IllegalArgumentException("Failed requirement.".toString());
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("vpPager");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("menuPreferencesIcon");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vpPager");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("vpPager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vpPager");
        throw null;
    }

    /**
     * Maps a bottom-bar tap to a pager index and moves the pager there; it returns true so the bar
     * shows the item as selected.
     */
    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem item) {
        int i;
        Intrinsics.checkNotNullParameter(item, "item");
        // A tapped item that is already checked is a reselection; it sends a unit event to
        // refreshEvents, and the pager move below then does nothing.
        if (item.isChecked()) {
            SharedFlowFactoryKt.emitUnit(getPresenter().viewModel.refreshEvents);
        }
        int itemId = item.getItemId();
        // navigation_catalog gives 0 and navigation_diary gives 1, matching the page order used by
        // PageChangeListener; any other id throws.
        if (itemId == R.id.navigation_catalog) {
            i = 0;
        } else if (itemId == R.id.navigation_diary) {
            i = 1;
        } else {
            throw sneakyThrow(new Exception());
        }
        this.selectedIndex = i;
        ViewPager viewPager = this.vpPager;
        if (viewPager != null) {
            // The pager is moved only when its index differs, which ends the loop with
            // onPageSelected. For example, tapping diary while on page 0 sets selectedIndex to 1
            // and moves the pager; the later onPageSelected(1) sees the bar already on diary and
            // leaves it alone.
            if (viewPager.getCurrentItem() != this.selectedIndex) {
                ViewPager viewPager2 = this.vpPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(this.selectedIndex);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vpPager");
                    throw null;
                }
            }
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vpPager");
        throw null;
    }

    @Override // app.recipient.BackHandler
    public Boolean isBackEnabled() {
        this.viewModelHolder.checkBackEnabled();
        return null;
    }

    /**
     * Only sets up the lazy AsyncInflater; the context is not read until the lazy value is first
     * used.
     */
    public MainFragment() {
        final class InflaterInitializer extends Lambda<AsyncInflater> implements Function0<AsyncInflater> {
            @Override
            public AsyncInflater invoke() {
                return new AsyncInflater(MainFragment.this.requireContext());
            }

            public InflaterInitializer() {
                super(0);
            }
        }

        // Uses LazyThreadSafetyMode.NONE, so there is no locking and the value is built on
        // whichever thread reads it first, here the main thread in onCreateView.
        this.asyncInflaterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InflaterInitializer());
    }

    /**
     * Valid only after onCreate has initialized viewModelHolder.
     */
    public MainPresenter getPresenter() {
        return this.viewModelHolder.getPresenter();
    }

    public MainViewModel getViewModel() {
        return this.viewModelHolder.getViewModel();
    }

    /**
     * Returns true when the back press was consumed, either here or by a child page.
     */
    @Override // app.recipient.BackHandler
    public boolean canHandleBack() {
        ViewPager viewPager = this.vpPager;
        if (viewPager != null) {
            // On the diary page (1), back goes to the catalog page (0) and is consumed; the bottom
            // bar follows through onPageSelected.
            if (viewPager.getCurrentItem() == 1) {
                ViewPager viewPager2 = this.vpPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(0);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vpPager");
                throw null;
            }
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
            // Otherwise the first child fragment decides. The cast expects that child to implement
            // BackHandler, and an empty child list gives false.
            BackHandler backHandler = (BackHandler) CollectionsKt.firstOrNull(fragments);
            if (backHandler != null) {
                return backHandler.canHandleBack();
            }
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vpPager");
        throw null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure means the cast is never checked, so the original exception is thrown as
        // is. The method never returns; callers write throw sneakyThrow(...) only so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
