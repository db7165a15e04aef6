package app.persons;

import android.view.View;

import io.prirerix.feelingsdiary.screen.person.PersonFragment;

/**
 * One listener class for the person screen's buttons. The int passed in picks the behaviour: 0
 * back, 1 pick an image, 2 take a photo, 3 turn the photo, 4 clear it, 5 take name and photo from
 * a contact.
 */
public final class PersonFragmentClickListener implements View.OnClickListener {
    public final PersonFragment fragment;
    public final int action;

    public PersonFragmentClickListener(PersonFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PersonPresenter presenter = fragment.getListener();
        switch (action) {
            case 0:
                presenter.navigateBack();
                return;
            case 1:
                presenter.pickImage();
                return;
            case 2:
                presenter.takePhoto();
                return;
            case 3:
                presenter.rotatePhoto();
                return;
            case 4:
                presenter.clearPhoto();
                return;
            default:
                presenter.pickContact();
                return;
        }
    }
}
