/*
 * Runnable that may open a tip screen over the editor. It does so only when the editor view model
 * has isSelectionPending set and a reveal position can be computed around the second child of the
 * emotions layout. The presenter's emotion count picks the message: zero gives tip_how_to_add, one
 * gives tip_how_to_complete_with_data, and any higher count opens nothing. The bundle carries the
 * reveal centre and radius, the message and button string ids, and the presenter's simple class
 * name as RECIPIENT.
 */
package editor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavOptions;
import app.billing2.RevealInfo;
import app.recipient.Recipient;
import app.ui.sheet.RevealAnimationUtils;
import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class EditorTipRunnable implements Runnable {
    public final EditorFragment fragment;

    /**
     * The view argument is not stored. Only the fragment is kept for run().
     */
    public EditorTipRunnable(View view, EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag is read when run() executes, not when the runnable was created. A selection
        // finished in between therefore suppresses the tip.
        if (this.fragment.getViewModel().isSelectionPending) {
            ViewGroup viewGroup = this.fragment.fblEmotions;
            if (viewGroup != null) {
                // Index 1 is the second child. With fewer than two children getChildAt returns
                // null, and the check on the next line then fails.
                View centerView = viewGroup.getChildAt(1);
                Intrinsics.checkNotNullExpressionValue(centerView, "fbEmotions.getChildAt(1)");
                // requireView throws if the fragment has no view at the time the runnable
                // executes.
                int height = this.fragment.requireView().getHeight();
                RevealInfo calculated = RevealAnimationUtils.calculateRevealInfo(centerView, height);
                // A null RevealInfo skips the tip entirely. No fallback position is used.
                if (calculated != null) {
                    RevealInfo location = calculated;
                    EditorPresenter presenter = this.fragment.getPresenter();
                    Objects.requireNonNull(presenter);
                    Intrinsics.checkNotNullParameter(location, "location");
                    int itemCount = presenter.getEmotionCount();
                    // For example, with no emotions yet the add tip is shown, and with exactly one
                    // the complete tip is shown. Two or more emotions fall through both tests and
                    // show nothing.
                    if (itemCount == 0) {
                        // The presenter's router is cast to DiaryRouter. A router of another type
                        // fails here with ClassCastException.
                        DiaryRouter diaryRouter = (DiaryRouter) presenter.router;
                        String simpleClassName = Recipient.DefaultImpls.simpleClassName(presenter);
                        Objects.requireNonNull(diaryRouter);
                        Intrinsics.checkNotNullParameter(simpleClassName, "recipient");
                        Intrinsics.checkNotNullParameter(location, "location");
                        Intrinsics.checkNotNullParameter(location, "location");
                        Intrinsics.checkNotNullParameter(simpleClassName, "recipient");
                        Bundle bundle = new Bundle();
                        bundle.putString("RECIPIENT", simpleClassName);
                        bundle.putInt("KEY_CENTER_X", location.centerX);
                        bundle.putInt("KEY_CENTER_Y", location.centerY);
                        bundle.putFloat("KEY_RADIUS", location.radius);
                        bundle.putInt("KEY_MESSAGE_ID", R.string.tip_how_to_add);
                        bundle.putInt("KEY_BUTTON_ID", R.string.got_it);
                        // Single-top keeps a second run from stacking another tip screen on top of
                        // the first. The pop animations control how the tip leaves.
                        diaryRouter.navigateTo(R.id.tipFragment, bundle,
                                new NavOptions.Builder().setLaunchSingleTop(true).setPopEnterAnim(R.anim.fragment_nothing)
                                .setPopExitAnim(R.anim.fragment_exit_scale).build());
                    } else if (itemCount == 1) {
                        // This branch repeats the zero-count route exactly, except for the message
                        // string id.
                        DiaryRouter diaryRouter = (DiaryRouter) presenter.router;
                        String simpleClassName = Recipient.DefaultImpls.simpleClassName(presenter);
                        Objects.requireNonNull(diaryRouter);
                        Intrinsics.checkNotNullParameter(simpleClassName, "recipient");
                        Intrinsics.checkNotNullParameter(location, "location");
                        Intrinsics.checkNotNullParameter(location, "location");
                        Intrinsics.checkNotNullParameter(simpleClassName, "recipient");
                        Bundle bundle = new Bundle();
                        bundle.putString("RECIPIENT", simpleClassName);
                        bundle.putInt("KEY_CENTER_X", location.centerX);
                        bundle.putInt("KEY_CENTER_Y", location.centerY);
                        bundle.putFloat("KEY_RADIUS", location.radius);
                        bundle.putInt("KEY_MESSAGE_ID", R.string.tip_how_to_complete_with_data);
                        bundle.putInt("KEY_BUTTON_ID", R.string.got_it);
                        diaryRouter.navigateTo(R.id.tipFragment, bundle,
                                new NavOptions.Builder().setLaunchSingleTop(true).setPopEnterAnim(R.anim.fragment_nothing)
                                .setPopExitAnim(R.anim.fragment_exit_scale).build());
                    }
                }
            } else {
                // Reached only when the view model flag is set but fblEmotions is still null. The
                // message names it fbEmotions.
                Intrinsics.throwUninitializedPropertyAccessException("fbEmotions");
                throw null;
            }
        }
    }
}
