/*
 * Navigation target for the people screen, reporting the people fragment's resource id as its
 * destination.
 */
package app.people;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

public final class PeopleFragmentDestination extends NavigationHost {

  public static final int kind = 0;

  public final int peopleFragmentId;

  public PeopleFragmentDestination(WeakRef<Fragment> fragmentProperty) {
    super(fragmentProperty, null, 2);
    // Read once at construction; getDestinationId() returns this stored value.
    peopleFragmentId = io.prirerix.feelingsdiary.R.id.peopleFragment;
  }

  @Override
  public int getDestinationId() {
    return peopleFragmentId;
  }
}
