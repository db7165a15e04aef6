/*
 * Runs the list-of-people screen. onCreate must run first: it sets up the view-model holder,
 * requires a string "RECIPIENT" argument and hands the presenter to the adapter as its listener.
 * onViewCreated then wires the toolbar, the RecyclerView and a scroll shadow, and subscribes
 * collectors to four view-model flows so list, item, empty-state and snackbar changes reach the
 * views. The add menu item opens the person screen through the presenter's router.
 */
package io.prirerix.feelingsdiary.screen.people;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import flow.SharedFlowFactoryKt;
import app.insets.InsetsPaddingListener;
import io.prirerix.feelingsdiary.R;
import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import actions.NotifyDataChangedAction;
import app.recipient.BackHandler;
import app.recipient.NavigationHost;
import app.recipient.ViewModelHolder;
import app.people.PeopleClickHandler;
import app.people.PeopleEmptyStateCollector;
import app.people.PeopleFragmentDestination;
import app.people.PeopleItemUpdateCollector;
import app.people.PeopleListCollector;
import app.people.PeoplePresenter;
import app.people.PeopleRemovedSnackbarCollector;
import app.people.PeopleViewModel;
import app.people2.PersonAdapter;
import shadow.ShadowScrollListener;

public final class PeopleFragment extends Fragment implements BackHandler<PeopleFragment, PeopleViewModel, PeoplePresenter> {
    public static final int NO_FLAGS = 0;
    /**
     * Owns the view model and presenter; both getters below read from it, so they only work after
     * initialize has run in onCreate.
     */
    public final ViewModelHolder<PeopleFragment, PeopleViewModel, PeoplePresenter> viewModelDelegate = new ViewModelHolder<>();
    /**
     * Created with the fragment, not with its view, so the same adapter instance is reattached
     * each time onViewCreated builds a new RecyclerView.
     */
    public final PersonAdapter adapter = new PersonAdapter();
    public ImageView ivArrow;
    public RecyclerView rvPeople;
    public TextView tvPlaceholder;
    public PeopleViewModel getViewModel() {
        return viewModelDelegate.getViewModel();
    }

    public PeoplePresenter getListener() {
        return viewModelDelegate.getPresenter();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Must come before getListener on the next lines, since the presenter handed to the
        // adapter comes from this holder.
        viewModelDelegate.initialize(this, Reflection.getOrCreateKotlinClass(PeopleViewModel.class), savedState);
        // the recipient argument is required
        Objects.requireNonNull(requireArguments().getString("RECIPIENT"));
        // The listener is set before any view exists, so rows bound later already have the
        // presenter to report to.
        adapter.listener = getListener();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup root, Bundle savedState) {
        return layoutInflater.inflate(R.layout.fragment_people, root, false);
    }

    @Override
    public void onViewCreated(View view, Bundle none) {
        InsetsPaddingListener.Companion companion = InsetsPaddingListener.Companion;
        companion.attach(view, false, true, false, false, true);
        Toolbar toolbar = view.findViewById(R.id.people_toolbar);
        // Menu clicks go through an action object bound to this fragment, not directly to
        // onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new NotifyDataChangedAction(this));
        toolbar.setNavigationOnClickListener(new PeopleClickHandler(this, 0));
        companion.attach(toolbar, true, false, true, false, false);
        rvPeople = view.findViewById(R.id.people_rv);
        rvPeople.setAdapter(adapter);
        companion.attach(rvPeople, true, false, true, true, false);

        ivArrow = view.findViewById(R.id.people_iv_arrow);
        tvPlaceholder = view.findViewById(R.id.people_tv_placeholder);

        // The shadow view reacts to the list's scrolling, so the listener is attached only after
        // rvPeople is found and given its adapter.
        ShadowScrollListener egvShadow = new ShadowScrollListener(view.findViewById(R.id.people_egv));
        egvShadow.attachTo(rvPeople);

        // Each flow of the view model gets its own collector bound to this fragment; they are
        // registered here, after all view fields are set, so a collector never sees a null view.
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().items, false, new PeopleListCollector(this, null), 2);
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().itemUpdates, false, new PeopleItemUpdateCollector(this, null), 2);
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().emptyState, false, new PeopleEmptyStateCollector(this, null), 2);
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().removedSnackbar, false, new PeopleRemovedSnackbarCollector(this, null), 2);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item reacts; any other id falls through to the false return.
        boolean flag = item.getItemId() == R.id.menu_people_add;
        if (flag) {
            PeopleFragmentDestination destination = getListener().router;
            // An empty Bundle carries no KEY_PERSON_ID, which PersonFragment.onCreate reads as a
            // request to create a new person, the same result as PersonFragment.newArgs(null).
            NavigationHost.navigateToDefault(destination, R.id.personFragment, new Bundle(), null, 4, null);
        }
        return false;
    }

    @Override
    public Boolean isBackEnabled() {
        viewModelDelegate.isBackEnabled();
        return null;
    }

    @Override
    public boolean canHandleBack() {
        viewModelDelegate.canHandleBack();
        return false;
    }
}
