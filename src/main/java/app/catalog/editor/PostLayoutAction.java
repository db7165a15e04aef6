/*
 * Applied to the edit panel binding, it queues a kind 1 LayoutHeightRunnable on the root so the
 * panel returns to wrap-content height with a transition.
 */
package app.catalog.editor;

import app.ui.binding.EditPanelBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Posts restoring the panel's wrap-content height to the panel's root view
 */
public final class PostLayoutAction extends Lambda implements Function1 {

    public final EditCatalogItemDelegate owner;

    public PostLayoutAction(final EditCatalogItemDelegate owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(final Object o) {
        final EditPanelBinding binding = (EditPanelBinding) o;

        Intrinsics.checkNotNullParameter(binding, "$this$invoke");
        // post defers the run to a later pass of the main message loop instead of running it
        // during this call.
        binding.getRoot().post(new LayoutHeightRunnable(this.owner, binding, 1));
        return Unit.INSTANCE;
    }
}
