package app.catalog2;

/**
 * A view model that lends its scope to the presenter delegates built for it (see
 * scopes.presenterScope); it must be a ViewModel.
 */
public interface PresenterOwner {
}
