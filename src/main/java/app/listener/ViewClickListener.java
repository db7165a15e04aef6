package app.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final PeopleChipController owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 reports a click and kind 1 removes the chip, then reports it. Any other kind
        // asks for a new person (the add chip). Ids come from the clicked view.
        switch (this.kind) {
            case 0:
                this.owner.onPeopleListener.onPersonClick(view.getId());
                return;
            case 1:
                PeopleChipController owner = this.owner;
                owner.chipGroup.removeView(view);
                owner.onPeopleListener.onPersonRemoved(view.getId());
                return;
            default:
                PeopleChipController owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                owner2.onPeopleListener.onAddPersonRequested();
                return;
        }
    }

    public ViewClickListener(PeopleChipController owner, int i) {
        this.kind = i;
        this.owner = owner;
    }
}
