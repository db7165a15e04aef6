package androidx.appcompat.widget;

import app.moods.AppUtilsKt;
import app.preferences.PreferencesRouter;
import app.preferences.RecreateActivityAction;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;
import io.prirerix.feelingsdiary.screen.person.PersonFragment;
import io.prirerix.feelingsdiary.screen.tags.TagsFragment;

import ui.today.TodayCatalogView;

/**
 * Runnables in one class, posted on a view of their screen. The constructor picks the kind: 0
 * scrolls the people list to its top (a new person comes first), 1 scrolls the tags list to its
 * end (a new tag comes last), 2 opens the keyboard on the name of a new person, 3 brings the
 * catalog page's "felt today" peek in line with its list.
 * Kind 4 recreates the activity of the preferences screen (a new theme or locale).
 */
public final class w0_2 implements Runnable {
    public final int kind;
    public final Object fragment;

    public w0_2(PeopleFragment fragment) {
        this.kind = 0;
        this.fragment = fragment;
    }

    public w0_2(TagsFragment fragment) {
        this.kind = 1;
        this.fragment = fragment;
    }

    public w0_2(PersonFragment fragment) {
        this.kind = 2;
        this.fragment = fragment;
    }

    public w0_2(TodayCatalogView peek) {
        this.kind = 3;
        this.fragment = peek;
    }

    public w0_2(PreferencesRouter navigator) {
        this.kind = 4;
        this.fragment = navigator;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((PeopleFragment) fragment).rvPeople.scrollToPosition(0);
                return;
            case 1: {
                TagsFragment tagsFragment = (TagsFragment) fragment;
                tagsFragment.tagsRecyclerView.scrollToPosition(tagsFragment.tagsAdapter.getItemCount() - 1);
                return;
            }
            case 3:
                ((TodayCatalogView) fragment).update();
                return;
            case 4:
                ((PreferencesRouter) fragment).withActivity(RecreateActivityAction.INSTANCE);
                return;
            default: {
                PersonFragment personFragment = (PersonFragment) fragment;
                if (personFragment.etPersonName.length() == 0) {
                    AppUtilsKt.showKeyboard(personFragment.etPersonName);
                }
                return;
            }
        }
    }
}
