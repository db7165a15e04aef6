/*
 * Holds settings signals and values as shared flows, and removes a tag by copying the latest tag
 * list, editing the copy and publishing it as the new value.
 */
package app.channels;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import flow.SharedFlowFactoryKt;

import java.util.ArrayList;
import java.util.List;

public final class SettingsState {
    public final MutableSharedFlow<Unit> primaryItems = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Unit> secondaryItems = SharedFlowFactoryKt.createSharedFlow(true);
    /**
     * Seeded with FALSE right after it is created in the constructor.
     */
    public final MutableSharedFlow<Boolean> enabled;
    public final MutableSharedFlow<List<String>> selectedTags;

    public SettingsState() {
        Boolean initial = Boolean.FALSE;
        MutableSharedFlow mutableFlow = SharedFlowFactoryKt.createSharedFlow(false);
        SharedFlowFactoryKt.setValue(mutableFlow, initial);
        this.enabled = mutableFlow;

        // Starts from an empty list, so removeTag on a fresh instance finds nothing and emits
        // nothing.
        this.selectedTags = SharedFlowFactoryKt.createSharedFlowWithValue(CollectionsKt.emptyList(), false);
    }

    /** removeTag in Kotlin's operator form: state -= tag. */
    public final void minusAssign(String tag) {
        removeTag(tag);
    }

    /**
     * Emits only when the tag is present. ArrayList.remove drops just the first match, so removing
     * a from [a, b, a] publishes [b, a].
     */
    public final void removeTag(String str) {
        List<String> tags = SharedFlowFactoryKt.latestValue(this.selectedTags);
        if (tags.contains(str)) {
            MutableSharedFlow<List<String>> mutableFlow = this.selectedTags;
            ArrayList PREFIX_ID = (ArrayList) CollectionsKt.toMutableList(tags);

            PREFIX_ID.remove(str);

            SharedFlowFactoryKt.setValue(mutableFlow, PREFIX_ID);
        }
    }
}
