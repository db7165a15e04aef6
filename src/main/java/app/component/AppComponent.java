package app.component;

import app.catalog.CatalogDependencies;
import app.catalog2.CatalogComponent;
import app.curtain.ControllerProvider;
import app.diary.SearchDependencies;
import app.diary.ui.DiaryDependencies;
import app.injection.InjectionDependencies;
import app.main.MainDependencies;
import app.people.PeopleComponent;
import app.persons.PersonDependencies;
import app.preferences.PreferencesDependencies;
import app.search.StateProvider;
import app.tags.TagsDependencies;
import editor.EditorDependencies;

/**
 * Gathers every dependency contract into one interface, so a single implementation can be handed
 * to any feature that expects one of them.
 */
public interface AppComponent extends
        CatalogComponent,
        DiaryDependencies,
        MainDependencies,
        EditorDependencies,
        CatalogDependencies,
        PeopleComponent,
        PersonDependencies,
        TagsDependencies,
        PreferencesDependencies,
        SearchDependencies,
        ControllerProvider,
        InjectionDependencies,
        StateProvider {
}
