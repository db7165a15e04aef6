/*
 * Gives a PeopleViewModel its presenter; PeopleInjectorImpl sets viewModel.presenter.
 */
package app.people;

public interface PeopleInjector {
  void inject(PeopleViewModel viewModel);
}
