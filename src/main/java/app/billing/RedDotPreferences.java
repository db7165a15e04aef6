/*
 * Runs once, at construction, to merge new red-dot reasons into stored preferences and then record
 * that the merge is done. The holder named redDotReasonsHolder stores the version number, and
 * redDotVersionHolder stores the reasons set. The constructor reads both holders and adds the keys
 * of each preference set whose index is at or above the stored version. It writes the merged
 * reasons back, appends any missing keys to the settings state's selectedTags flow, and finally
 * stores the number of sets as the version. A later construction with the same sets therefore adds
 * no new keys to the stored reasons.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.channels.SettingsState;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import app.settings.PreferenceStore;
import kotlin.reflect.KProperty;
import flow.BooleanPreference;
import flow.SharedFlowFactoryKt;

public final class RedDotPreferences {
    public final SettingsState state;
    public final BooleanPreference redDotReasonsHolder;
    public final BooleanPreference redDotVersionHolder;
    /**
     * The loop treats index i as version i, so the array's length is the version written at the
     * end of the constructor.
     */
    public final Set<String>[] redDotPreferenceSets;

    /**
     * These are the property references passed to the holders' getValue and setValue: index 0 for
     * the version number and index 1 for the reasons set.
     */
    public static final KProperty[] PROPERTIES = {
        new MutablePropertyReference1Impl(RedDotPreferences.class, "redDotVersion", "getRedDotVersion()I", 0),
        new MutablePropertyReference1Impl(RedDotPreferences.class, "redDotReasons", "getRedDotReasons()Ljava/util/Set;", 0)
    };

    /**
     * The stored red-dot reasons (PrefKeys.redDotReasons, held in redDotVersionHolder, as the
     * constructor reads them); setting them stores them.
     */
    public final Set<String> getId() {
        return (Set<String>) this.redDotVersionHolder.getValue(this, PROPERTIES[1]);
    }

    public final void setId(Set<String> reasons) {
        this.redDotVersionHolder.setValue(this, PROPERTIES[1], reasons);
    }

    public RedDotPreferences(PreferenceStore preferenceStore, SettingsState settingsState) {
        this.state = settingsState;
        this.redDotReasonsHolder = (BooleanPreference) preferenceStore.startPageFlow.getValue();
        this.redDotVersionHolder = (BooleanPreference) preferenceStore.localeFlow.getValue();
        this.redDotPreferenceSets = new Set[]{
            SetsKt.setOf("red_dot_new_preferences")
        };

        // Add the keys of every preference set newer than the stored version.
        List<String> targetSet = new ArrayList<>((Set<String>) this.redDotVersionHolder.getValue(this, PROPERTIES[1]));
        // For example, a stored version of 0 makes the loop run once, for index 0, and stop
        // because 1 >= 1. A stored version of 1 or more skips the merge entirely.
        int previousVersion = ((Number) this.redDotReasonsHolder.getValue(this, PROPERTIES[0])).intValue();
        if (previousVersion < 1) {
            int index = previousVersion;
            while (true) {
                int nextIndex = index + 1;
                // Removing before adding moves keys that are already present to the end instead of
                // duplicating them in the list.
                targetSet.removeAll(this.redDotPreferenceSets[index]);
                targetSet.addAll(this.redDotPreferenceSets[index]);
                if (nextIndex >= 1) {
                    break;
                }
                index = nextIndex;
            }
            // The merged reasons are stored, so the dot stays until the preferences screen clears it.
            setId(new java.util.LinkedHashSet<>(targetSet));
        }

        SettingsState currentState = this.state;
        Objects.requireNonNull(currentState);
        // This takes a mutable copy of the tags flow's latest value, so the flow is written only
        // when something actually changes.
        List<String> currentSet = CollectionsKt.toMutableList(SharedFlowFactoryKt.latestValue(currentState.selectedTags));

        // If every target key is already a tag, the flow is left untouched. Otherwise the target
        // keys are moved to the end of the tag list and the whole list is written back.
        if (!currentSet.containsAll(targetSet)) {
            ((ArrayList) currentSet).removeAll(targetSet);
            ((ArrayList) currentSet).addAll(targetSet);
            SharedFlowFactoryKt.setValue(currentState.selectedTags, currentSet);
        }

        // The version is written last, after both merges, so it advances only once the reasons and
        // the tags have been updated.
        this.redDotReasonsHolder.setValue(this, PROPERTIES[0], Integer.valueOf(this.redDotPreferenceSets.length));
    }
}
