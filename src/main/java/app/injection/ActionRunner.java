package app.injection;

import androidx.fragment.app.FragmentManager;

import io.prirerix.feelingsdiary.screen.root.RootActivity;

import k3.m2_2;

/**
 * Back stack listener that runs the stored action on every back stack change.
 */
public final class ActionRunner implements FragmentManager.OnBackStackChangedListener {
	public final int kind;
	public final d7.a_2 action;

	@Override
	public final void onBackStackChanged() {
		// Both branches run the action the same way. kind selects the branch but not the result.
		switch (kind) {
			case 0: {
				d7.a_2 tmp0 = action;
				int flags = RootActivity.flags;
				m2_2.e(tmp0, "$tmp0");
				tmp0.a();
				return;
			}
			default: {
				d7.a_2 tmp0 = action;
				int flags = RootActivity.flags;
				m2_2.e(tmp0, "$tmp0");
				tmp0.a();
				return;
			}
		}
	}

	public ActionRunner(final d7.a_2 action, final int kind) {
		this.kind = kind;
		this.action = action;
	}
}
