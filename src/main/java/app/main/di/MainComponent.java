package app.main.di;

/**
 * The main screen's component: it hands the view model its presenter.
 */
public interface MainComponent {
    void inject(MainViewModel instance);
}
