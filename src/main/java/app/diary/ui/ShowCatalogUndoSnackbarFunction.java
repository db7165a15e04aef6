/*
 * Acts as a function reference to DiaryFragment.showCatalogUndoSnackbar. true shows the removed
 * message with an undo action in the FAB host's container, and false dismisses it.
 */
package app.diary.ui;

import android.view.ViewGroup;

import app.ui.sheet.FabVisibilityHost;

import io.prirerix.feelingsdiary.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShowCatalogUndoSnackbarFunction extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public ShowCatalogUndoSnackbarFunction(Object obj) {
        super(2, obj, DiaryFragment.class, "showCatalogUndoSnackbar", "showCatalogUndoSnackbar(Z)V", 4);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxing throws NullPointerException if the emitted value is null.
        boolean z = (Boolean) obj;
        DiaryFragment diaryFragment = (DiaryFragment) this.receiver;
        if (z) {
            FabVisibilityHost fabVisibilityHost = diaryFragment.fabController;
            // fabController must be set before a true value arrives, or the uninitialized-property
            // exception names it.
            if (fabVisibilityHost == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fabController");
                throw null;
            }
            ViewGroup container = fabVisibilityHost.getContainer();
            // Choosing undo runs UndoSnackbarAction bound to this same fragment.
            diaryFragment.controllerHelper.show(container, R.string.removed, 0, R.string.undo, new UndoSnackbarAction(diaryFragment));
        } else {
            diaryFragment.controllerHelper.dismiss();
        }
        return kotlin.Unit.INSTANCE;
    }
}
