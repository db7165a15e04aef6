package app.injection;

import io.prirerix.feelingsdiary.screen.root.RootActivity;

/**
 * The activity's component: built once per activity ViewModel (ActivityViewModel keeps it), it
 * gives the activity its delegates.
 */
public interface RootComponent {
    void inject(RootActivity activity);
}
