/*
 * Stateless lambda that hides the edit panel root with GONE so it takes no layout space; the
 * single shared INSTANCE serves every caller.
 */
package app.catalog.editor;

import android.view.View;

import app.ui.binding.EditPanelBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class HideRootAction extends Lambda implements Function1 {

    public static final HideRootAction INSTANCE = new HideRootAction();

    public HideRootAction() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final EditPanelBinding binding = (EditPanelBinding) o;

        // Throws NullPointerException for a null binding before touching the view.
        Intrinsics.checkNotNullParameter(binding, "$this$invoke");
        final View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "root");
        root.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
