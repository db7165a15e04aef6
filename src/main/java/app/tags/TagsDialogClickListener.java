/*
 * One dialog listener class shared by two screens. The target field is cast to TagsFragment or
 * PersonFragment according to the action, so the constructor used decides which cast happens.
 */
package app.tags;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import io.prirerix.feelingsdiary.screen.person.PersonFragment;
import io.prirerix.feelingsdiary.screen.tags.TagsFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

// Actions 0 and 1 answer the remove-tag dialog; action 2 asks for the contacts permission.
public final class TagsDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public TagsDialogClickListener(PersonFragment personFragment) {
        // The person-screen constructor always selects the permission request.
        this.action = 2;
        this.target = personFragment;
    }

    public TagsDialogClickListener(TagsFragment tagsFragment, int i) {
        this.action = i;
        this.target = tagsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            // Action 0 hides the tag so it can be undone; action 1 deletes it outright.
            case 0:
                ((TagsFragment) this.target).getPresenter().removeSelectedItem(false);
                return;
            case 1:
                ((TagsFragment) this.target).getPresenter().removeSelectedItem(true);
                return;
            default:
                PersonFragment personFragment = (PersonFragment) this.target;
                int i2 = PersonFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(personFragment, "this$0");
                String[] strArr = {"android.permission.READ_CONTACTS"};
                // Uses the fragment's own permission request, so the result returns to that
                // fragment's permission callback with this same request code.
                personFragment.requestPermissions(strArr, 7);
                return;
        }
    }
}
