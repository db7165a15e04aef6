/*
 * Lets a search graph place its presenter into a SearchScreen.
 */
package app.diary;

public interface SearchInjector {
    void injectMembers(SearchScreen screen);
}
