package app.persons;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

/**
 * Navigation of the person screen, whose destination id is the personFragment resource.
 */
public final class PersonView extends NavigationHost {

    public PersonView(WeakRef<Fragment> fragmentProperty) {
        super(fragmentProperty, null, 2);
    }

    @Override
    public int getDestinationId() {
        return io.prirerix.feelingsdiary.R.id.personFragment;
    }
}
