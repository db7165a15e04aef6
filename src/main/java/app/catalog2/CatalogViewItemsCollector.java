/*
 * Keeps the today peek panel in step with a nullable list that a flow emits. A null list removes
 * the panel from its parent and forgets it. A non-null list creates the panel if none exists, then
 * replaces the rows in the panel's adapter with the list. Both paths show the fab controller, and
 * the padding is recomputed after every emission. create stores the emitted value on a new
 * instance bound to the same fragment, and invoke runs it at once.
 */
package app.catalog2;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.diary.adapter.DiaryAdapter;
import java.util.List;
import java.util.Objects;

import app.ui.sheet.FabVisibilityHost;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ui.today.TodayCatalogView;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.catalog.CatalogFragment$onViewCollect$1", f = "CatalogFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogViewItemsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final CatalogFragment fragment;

    public CatalogViewItemsCollector(final CatalogFragment catalogfragment, final Continuation<? super CatalogViewItemsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = catalogfragment;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // The null check below decides whether the panel exists, not the list's size. An empty
        // list still creates the panel and leaves it with no rows.
        final List item = (List) items;
        if (item == null) {
            final TodayCatalogView todayPeek = this.fragment.todayPeek;
            if (todayPeek != null) {
                ((ViewGroup) todayPeek.root.getParent()).removeView(todayPeek.root);
            }
            // Once the panel is forgotten, the other collectors that read todayPeek skip their
            // work until a non-null list builds a new one.
            this.fragment.todayPeek = null;
            final FabVisibilityHost fabController = this.fragment.fabController;
            if (fabController != null) {
                fabController.show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fabController");
                throw null;
            }
        }
        else if (this.fragment.todayPeek == null) {
            final CoordinatorLayout bottomSheetContainer = this.fragment.bottomSheetContainer;
            // Both fields must be set before the first non-null list arrives; otherwise this
            // throws UninitializedPropertyAccessException naming the missing one.
            if (bottomSheetContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetContainer");
                throw null;
            }
            final FabVisibilityHost fabController = this.fragment.fabController;
            if (fabController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fabController");
                throw null;
            }
            // The new panel is built from the bottom sheet container, the fab controller and the
            // fragment's listener.
            this.fragment.todayPeek = new TodayCatalogView(bottomSheetContainer, fabController, this.fragment.getListener());
            final FabVisibilityHost currentFabController = this.fragment.fabController;
            if (currentFabController != null) {
                currentFabController.show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fabController");
                throw null;
            }
        }
        // Runs after the panel has been created or removed, so the padding reflects whether the
        // panel now exists.
        this.fragment.updatePeekPadding();
        if (item != null) {
            final TodayCatalogView currentPeek = this.fragment.todayPeek;
            if (currentPeek != null) {
                Intrinsics.checkNotNullParameter(item, "items");
                final DiaryAdapter adapter = currentPeek.adapter;
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(item, "items");
                // Clearing and then adding keeps the adapter's own list object and fills it with
                // the emitted elements.
                adapter.items.clear();
                adapter.items.addAll(item);
                // Rebinds every row, since any of them may have changed.
                adapter.notifyDataSetChanged();
                // The empty view is shown only when there is nothing to list.
                currentPeek.emptyView.setVisibility(currentPeek.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object items, final Continuation<?> continuation) {
        CatalogViewItemsCollector catalogViewItemsCollector = new CatalogViewItemsCollector(this.fragment, (Continuation<? super CatalogViewItemsCollector>) continuation);
        catalogViewItemsCollector.items = items;
        return (Continuation<Unit>) (Continuation) catalogViewItemsCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CatalogViewItemsCollector catalogViewItemsCollector = (CatalogViewItemsCollector) (Continuation) this.create(o, (Continuation<?>)o2);
        final Unit instance = Unit.INSTANCE;
        return catalogViewItemsCollector.invokeSuspend(instance);
    }
}
