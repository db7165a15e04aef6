package app.settings;

import android.content.res.Resources;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui.StrongPropertyRef;
import app.ui.WeakPropertyRef;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * What lives as long as the app: its coroutine scope (main thread, a failing child does not cancel
 * the others) and the current activity, window, insets controller and resources, which the
 * activity fills in. The activity and the window are held weakly.
 */
public final class AppStore {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final WeakPropertyRef<AppCompatActivity> activityRef = new WeakPropertyRef<>((AppCompatActivity) null);
    public final WeakPropertyRef<Window> windowRef = new WeakPropertyRef<>((Window) null);
    public final StrongPropertyRef<WindowInsetsControllerCompat> controllerRef = new StrongPropertyRef<>();
    public final StrongPropertyRef<Resources> resourcesDelegate;

    /** The scope and the resources under the names their users use. */
    public final CoroutineScope state = scope;
    public final CoroutineScope appScope = scope;
    public final StrongPropertyRef<Resources> resourcesProvider;

    /** The activity's holders under the names the activity fills them by. */
    public final WeakPropertyRef<AppCompatActivity> activityHolder = activityRef;
    public final WeakPropertyRef<Window> windowHolder = windowRef;
    public final StrongPropertyRef<WindowInsetsControllerCompat> insetsControllerHolder = controllerRef;
    public final StrongPropertyRef<Resources> resourcesHolder;

    public AppStore(Resources resources) {
        resourcesDelegate = new StrongPropertyRef<>(resources);
        resourcesProvider = resourcesDelegate;
        resourcesHolder = resourcesDelegate;
    }
}
