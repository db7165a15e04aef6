/*
 * Keeps a weak activity reference and the root component in a ViewModel, so both outlive
 * configuration changes.
 */
package app.injection;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import app.ui.WeakPropertyRef;

public final class ActivityViewModel extends ViewModel {
	public final WeakPropertyRef<FragmentActivity> activityHolder = new WeakPropertyRef<>(null, 1);
	public RootComponent component;
}
