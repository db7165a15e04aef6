package app.recipient;

/**
 * The router command that leaves the current destination: the same lambda as NavigateBackAction
 * (pop the back stack), under the name the curtain and tip screens use.
 */
public final class CurrentDestinationGetter {

    public static final NavigateBackAction INSTANCE = NavigateBackAction.INSTANCE;

    private CurrentDestinationGetter() {
    }
}
