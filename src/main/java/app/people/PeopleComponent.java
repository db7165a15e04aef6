/*
 * Dependencies that PeopleInjectorImpl pulls through its nested providers, each of which rejects a
 * null return.
 */
package app.people;

import app.billing.PeopleRepository;
import app.channels.HistoryState;
import app.settings.PeopleStore;

public interface PeopleComponent {
  PeopleRepository getSettingsStore();

  PeopleStore getMoodRepository();

  HistoryState getSession();
}
