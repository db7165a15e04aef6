package app.channels;

import app.core.Unit;
import app.lists.EmptyList;
import app.lists.ListsKt;
import app.stateflow.MutableFlow;
import flow.SharedFlowFactoryKt;

import java.util.ArrayList;
import java.util.List;

public final class SettingsState {
    public final MutableFlow<Unit> primaryItems = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableFlow<Unit> secondaryItems = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableFlow<Boolean> enabled;
    public final MutableFlow<List<String>> selectedTags;

    /**
     * enabled starts as false and selectedTags as an empty list, so readers get a value before any
     * update.
     */
    public SettingsState() {
        Boolean initial = Boolean.FALSE;
        MutableFlow mutableFlow = SharedFlowFactoryKt.createSharedFlow(true);
        SharedFlowFactoryKt.setValue(mutableFlow, initial);
        this.enabled = mutableFlow;

        this.selectedTags = SharedFlowFactoryKt.createSharedFlowWithValue$default(EmptyList.INSTANCE, false, 2);
    }

    /**
     * Does nothing when str is absent, so nothing is emitted. Otherwise it removes only the first
     * occurrence and sets the result as the new value.
     */
    public final void removeTag(String str) {
        List<String> tags = SharedFlowFactoryKt.latestValue(this.selectedTags);
        if (tags.contains(str)) {
            MutableFlow<List<String>> mutableFlow = this.selectedTags;
            ArrayList PREFIX_ID = (ArrayList) ListsKt.toMutableList(tags);

            PREFIX_ID.remove(str);

            SharedFlowFactoryKt.setValue(mutableFlow, PREFIX_ID);
        }
    }
}
