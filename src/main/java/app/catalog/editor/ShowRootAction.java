package app.catalog.editor;

import android.view.View;

import app.ui.binding.EditPanelBinding;
import d7.Function1;
import app.collections.Lambda;
import k3.Intrinsics;
import t6.Unit;

/**
 * Makes the panel root visible. Captures nothing, so one shared instance serves every call;
 * HideRootAction undoes it.
 */
public final class ShowRootAction extends Lambda implements Function1 {

    public static final ShowRootAction INSTANCE = new ShowRootAction();

    public ShowRootAction() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final EditPanelBinding binding = (EditPanelBinding) o;

        Intrinsics.e(binding, "$this$invoke");
        final View root = binding.getRoot();
        Intrinsics.d(root, "root");
        root.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
