/*
 * Drives the tags list screen. onCreate sets up the view model through ViewModelHolder and makes
 * the presenter the adapter's listener. onViewCreated then wires the toolbar, its edit and done
 * menu items, the recycler view with its shadow, and window-inset padding. It also collects three
 * view-model streams, uiState, dialogState and undoEvents, into a state observer, a remove-tag
 * dialog coroutine and an undo snackbar coroutine. Presenter and view model are read through the
 * holder, so nothing may ask for them before onCreate has initialized it.
 */
package io.prirerix.feelingsdiary.screen.tags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.tagslist.TagsAdapter;

import kotlin.jvm.internal.Reflection;

import flow.SharedFlowFactoryKt;

import app.insets.InsetsPaddingListener;

import io.prirerix.feelingsdiary.R;

import kotlin.jvm.internal.Intrinsics;

import actions.NotifyDataChangedAction;

import app.recipient.BackHandler;
import app.recipient.ViewModelHolder;

import shadow.ShadowScrollListener;

import app.tags.RemoveTagDialogCoroutine;
import app.tags.TagsClickListener;
import app.tags.TagsDelegate;
import app.tags.TagsPresenter;
import app.tags.TagsStateObserver;
import app.tags.UndoSnackbarCoroutine;

public final class TagsFragment extends Fragment implements BackHandler<TagsFragment, TagsDelegate, TagsPresenter> {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Bundle key under which newInstance stores the tag ids byte array.
     */
    public static final String KEY_TAGS_IDS = "KEY_TAGS_IDS";

    /**
     * Initialized in onCreate; getPresenter and getViewModel read through it, so both are only
     * usable from that point on.
     */
    public final ViewModelHolder<TagsFragment, TagsDelegate, TagsPresenter> viewModelDelegate = new ViewModelHolder<>();

    /**
     * Created with the fragment so that onCreate can give it a listener before onViewCreated
     * attaches it to the recycler view.
     */
    public final TagsAdapter tagsAdapter = new TagsAdapter();

    /**
     * Both menu items are looked up from the toolbar in onViewCreated and stay null until then.
     */
    public MenuItem doneMenuItem;

    public MenuItem editMenuItem;

    public androidx.appcompat.app.AlertDialog toolbarDelegate;

    public RecyclerView tagsRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(TagsDelegate.class);

        viewModelDelegate.initialize(this, viewModelClass, savedInstanceState);

        // Must follow initialize, since getPresenter reads from the holder.
        this.tagsAdapter.listener = this.getPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Done leaves edit mode and edit enters it; other items fall through, and false is
        // returned in every case.
        switch (item.getItemId()) {
            case R.id.menu_tags_done:
                this.getPresenter().setEditMode(false);
                break;
            case R.id.menu_tags_edit:
                this.getPresenter().setEditMode(true);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        InsetsPaddingListener.Companion.attach(
                view, false, true, false, false, true
        );

        Toolbar toolbar = view.findViewById(R.id.tags_toolbar);

        toolbar.setOnMenuItemClickListener(new NotifyDataChangedAction(this));

        toolbar.setNavigationOnClickListener(new TagsClickListener(this, 0));

        MenuItem editMenuItem = toolbar.getMenu().findItem(R.id.menu_tags_edit);
        // Throws if the inflated menu has no such item, so the toolbar menu must define both
        // menu_tags_edit and menu_tags_done.
        Intrinsics.checkNotNullExpressionValue(editMenuItem, "toolbar.menu.findItem(R.id.menu_tags_edit)");

        this.editMenuItem = editMenuItem;

        MenuItem doneMenuItem = toolbar.getMenu().findItem(R.id.menu_tags_done);
        Intrinsics.checkNotNullExpressionValue(doneMenuItem, "toolbar.menu.findItem(R.id.menu_tags_done)");

        this.doneMenuItem = doneMenuItem;

        InsetsPaddingListener.Companion.attach(
                toolbar, true, false, true, false, false
        );

        View tagsRecyclerView = view.findViewById(R.id.tags_rv);
        Intrinsics.checkNotNullExpressionValue(tagsRecyclerView, "view.findViewById(R.id.tags_rv)");

        this.tagsRecyclerView = (RecyclerView) tagsRecyclerView;

        // The adapter already carries the presenter as its listener from onCreate.
        this.tagsRecyclerView.setAdapter(this.tagsAdapter);

        InsetsPaddingListener.Companion.attach(
                this.tagsRecyclerView, true, false, true, true, false
        );

        View egvShadow = view.findViewById(R.id.tags_egv);
        Intrinsics.checkNotNullExpressionValue(egvShadow, "egvShadow");

        // The tags_egv view is handed to ShadowScrollListener, which is attached to the recycler
        // so it receives its scrolling.
        new ShadowScrollListener(egvShadow).attachTo(this.tagsRecyclerView);

        // Each stream is collected through viewCollectDefault with the same false and 2 arguments;
        // only the stream and its collector differ.
        SharedFlowFactoryKt.viewCollectDefault(this, this.getViewModel().uiState, false,
                new TagsStateObserver(this), 2
        );

        SharedFlowFactoryKt.viewCollectDefault(this, this.getViewModel().dialogState, false,
                new RemoveTagDialogCoroutine(this, null), 2
        );

        SharedFlowFactoryKt.viewCollectDefault(this, this.getViewModel().undoEvents, false,
                new UndoSnackbarCoroutine(this, null), 2
        );
    }

    /**
     * Despite its name this builds only an arguments Bundle, with the tag ids under KEY_TAGS_IDS
     * and the recipient under the literal key RECIPIENT.
     */
    public static final Bundle newInstance(String recipient, byte[] tagsIds) {

        Bundle result = new Bundle();

        result.putByteArray(KEY_TAGS_IDS, tagsIds);

        result.putString("RECIPIENT", recipient);

        return result;
    }

    public TagsPresenter getPresenter() {
        return this.viewModelDelegate.getPresenter();
    }

    public TagsDelegate getViewModel() {
        return this.viewModelDelegate.getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_tags, container, false);
    }

    @Override
    public Boolean isBackEnabled() {
        this.viewModelDelegate.isBackEnabled();
        return null;
    }

    @Override
    public boolean canHandleBack() {
        this.viewModelDelegate.canHandleBack();
        return false;
    }
}
