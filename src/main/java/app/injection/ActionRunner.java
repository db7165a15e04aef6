/*
 * Turns a Kotlin no-argument function into a fragment back-stack listener, so each back-stack
 * change runs the stored action once.
 */
package app.injection;

import androidx.fragment.app.FragmentManager;

import io.prirerix.feelingsdiary.screen.root.RootActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunner implements FragmentManager.OnBackStackChangedListener {
	public final int kind;
	public final kotlin.jvm.functions.Function0 action;

	@Override
	public final void onBackStackChanged() {
		// Both values of kind run the action the same way, and any value other than 0 takes the
		// default branch.
		switch (kind) {
			case 0: {
				kotlin.jvm.functions.Function0 tmp0 = action;
				int flags = RootActivity.flags;
				// A null action throws here, when the back stack first changes, not when the
				// runner is built.
				Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
				tmp0.invoke();
				return;
			}
			default: {
				kotlin.jvm.functions.Function0 tmp0 = action;
				int flags = RootActivity.flags;
				Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
				tmp0.invoke();
				return;
			}
		}
	}

	public ActionRunner(final kotlin.jvm.functions.Function0 action, final int kind) {
		this.kind = kind;
		this.action = action;
	}
}
