package app.persons;

/**
 * Fills in a PersonState's dependencies. The implementation sets its presenter.
 */
public interface PersonInjector {
    void inject(PersonState viewModel);
}
