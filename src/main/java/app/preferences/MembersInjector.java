/*
 * Contract for filling a PreferencesViewModel's injected fields after it is created.
 */
package app.preferences;

public interface MembersInjector {
    void injectMembers(PreferencesViewModel target);
}
