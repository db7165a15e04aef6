/*
 * Holds the editor screen's state as shared flows and builds the screen's dependency component.
 * attach reads the optional note id from the fragment's arguments into params and then injects
 * presenter, and createComponent throws while params or the application component is unset. Edits
 * go through the update methods: each runs a caller's block on the latest value, writes the result
 * into the note or the selected emotion, puts it back into its flow and emits saveTrigger.
 * updateColor derives the screen colour from the strongest of the note's emotions.
 */
package editor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

import app.ui2.AdapterListener;
import app.editor.presenter.EmptyAction;
import app.editor.presenter.SelectedIdHolder;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.component.AppComponent;
import app.component.ComponentHolder;
import flow.SharedFlowFactoryKt;
import kotlin.jvm.functions.Function1;
import app.diary.model.Attachment;
import app.diary.model.Emotion;
import app.diary.model.Note;
import app.diary.model.Tag;
import component.ComponentModule;
import app.recipient.ComponentViewModel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.ui.WeakRef;
import app.moods.AppUtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class EditorFragmentComponent extends ComponentViewModel<Object, EditorFragment, EditorPresenter> {
    
    public boolean isSelectionPending;
    /**
     * Set by inject in attach; getPresenter throws until then.
     */
    public EditorPresenter presenter;
    /**
     * Set by attach; holds a null id when the fragment was opened without KEY_NOTE_ID.
     */
    public SelectedIdHolder params;
    
    public final MutableSharedFlow<Integer> color = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<Note> entry = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<List<Attachment>> people = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    /**
     * Starts at the current time, so updateDateTime always has a calendar to work on.
     */
    public final MutableSharedFlow<Calendar> dateTime = SharedFlowFactoryKt.createSharedFlowWithValue(Calendar.getInstance(), false, 2);
    public final MutableSharedFlow<List<Tag>> tagItems = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<List<Emotion>> emotions = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<AdapterListener> tagsState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    /**
     * Starts as null, which withSelectedEmotion treats as no selection and skips its block.
     */
    public final MutableSharedFlow<Emotion> selectedEmotion = SharedFlowFactoryKt.createSharedFlowWithValue(null, false, 2);
    public final MutableSharedFlow<Unit> saveTrigger = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Unit> refreshTrigger = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Unit> deleteTrigger = SharedFlowFactoryKt.createSharedFlow(true);
    
    
    @Override
    public Object createComponent(WeakRef fragmentProperty) {
        
        // The component can only be built once params and the application-wide component both
        // exist; either one missing throws an uninitialized-property exception naming it instead
        // of passing null on.
        SelectedIdHolder id = params;
        
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        
        AppComponent appComponent = ComponentHolder.instance;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        
        // Dagger's checkBuilderRequirement throws if a value is null, and its message names the
        // expected type.
        Preconditions.checkBuilderRequirement(this, EditorFragmentComponent.class);
        Preconditions.checkBuilderRequirement(fragmentProperty, WeakRef.class);
        Preconditions.checkBuilderRequirement(id, SelectedIdHolder.class);
        // The message for appComponent names it as EditorDependencies.
        Preconditions.checkBuilderRequirement(appComponent, EditorDependencies.class);
        
        EditorComponent editorComponent = new EditorComponent(new ComponentModule(6), appComponent, this, fragmentProperty, id, null);
        return editorComponent;
    }
    
    @Override
    public void attach(EditorFragment view) {
        
        EditorFragment fragment = view;
        
        // requireArguments throws if the fragment was created without an arguments bundle.
        Bundle arguments = fragment.requireArguments();
        
        // containsKey is checked first because getLong returns 0 for a missing key, so an absent
        // id becomes null rather than 0.
        Long id = arguments.containsKey("KEY_NOTE_ID") ? arguments.getLong("KEY_NOTE_ID") : null;
        // params must be assigned before super.attach and getComponent, because createComponent
        // throws while params is unset.
        params = new SelectedIdHolder(id);
        
        super.attach(fragment);
        ((EditorInjector) getComponent()).inject(this);
    }
    
    @Override
    public void restoreState(Bundle state) {
        // 0 is also the default for a missing key, so it means no emotion was selected and nothing
        // is restored; a saved id of 7 makes the emotion delegate run assignPeople(7,
        // EmptyAction.INSTANCE).
        long id = state.getLong("SELECTED_EMOTION_ID", 0L);
        if (id != 0L) {
            getPresenter().emotionPresenterDelegate.assignPeople(id, EmptyAction.INSTANCE);
        }
    }
    
    /**
     * The block changes the latest Calendar in place, and its return value is ignored. Because the
     * same object stays in dateTime, the flow is replayed afterwards rather than given a new
     * value.
     */
    public final void updateDateTime(Function1<? super Calendar, Unit> block) {
        Object latestValue = SharedFlowFactoryKt.latestValue(dateTime);
        ((Function1) block).invoke(latestValue);
        // The note stores the edited moment as epoch milliseconds read back from the flow after
        // the block ran.
        getNote().date = SharedFlowFactoryKt.latestValue(dateTime).getTimeInMillis();
        SharedFlowFactoryKt.replayValue(dateTime);
        SharedFlowFactoryKt.emitUnit(saveTrigger);
    }
    
    public final void updatePeople(Function1<? super ArrayList<Attachment>, Unit> block) {
        // The block edits a copy, so the list held in people changes only when setValue stores
        // that copy.
        ArrayList copy = new ArrayList<>(SharedFlowFactoryKt.latestValue(people));
        ((Function1) block).invoke(copy);
        
        Note note = getNote();
        
        // Each person's id is packed into four consecutive bytes.
        byte[] bytes = new byte[copy.size() * 4];
        // For n people the array holds 4n bytes, and the person at index i fills bytes 4i to 4i+3;
        // the third person (index 2) fills bytes 8 to 11.
        for (int index = 0; index < copy.size(); index++) {
            byte[] idBytes = AppUtilsKt.intToBytes((int) ((Attachment) copy.get(index)).id);
            for (int offset = 0; offset < idBytes.length; offset++) {
                bytes[index * 4 + offset] = idBytes[offset];
            }
        }
        // The note gets the packed ids before people is updated and saveTrigger is emitted.
        note.image = bytes;
        
        SharedFlowFactoryKt.setValue(people, copy);
        SharedFlowFactoryKt.emitUnit(saveTrigger);
    }
    
    @Override
    public void onCleared() {
        // Clearing hands over to the presenter's onViewReady, so it throws if injection never
        // happened.
        getPresenter().onViewReady();
    }
    
    public final Note getNoteCopy() {
        return getNote().copy();
    }
    
    /**
     * Every note accessor below goes through here, so all of them return the same Note object held
     * by entry, and a change made through one is seen through the others.
     */
    public final Note getNote() {
        return SharedFlowFactoryKt.latestValue(entry);
    }

    /*
     * The members above under the names the editor's other classes use.
     */

    /** The note being edited (getNote), as the screen's text watchers read it. */
    public final Note currentEntry() {
        return getNote();
    }

    /** The note being edited (getNote), as the presenter reads it. */
    public final Note getCurrentNote() {
        return getNote();
    }

    /** The note being edited (getNote), as the emotion delegate reads it. */
    public final Note getDiaryNoteItem() {
        return getNote();
    }

    /** The note's tags (tagItems). */
    public final MutableSharedFlow<List<Tag>> getNoteTags() {
        return tagItems;
    }

    /** The save request (saveTrigger) that follows an edit of the tags. */
    public final MutableSharedFlow<Unit> getListRefresh() {
        return saveTrigger;
    }

    /** The save request (saveTrigger) made when an emotion is selected for editing. */
    public final MutableSharedFlow<Unit> getSelectionTrigger() {
        return saveTrigger;
    }

    /** updateColor, as the presenter calls it when it shows a note. */
    public final void showGame(boolean force) {
        updateColor(force);
    }

    /** updateColor, as the screen calls it when it is shown again. */
    public final void refresh(boolean force) {
        updateColor(force);
    }

    /** updateDateTime, as the date picker's listener calls it. */
    public final void updateDate(Function1<? super Calendar, Unit> block) {
        updateDateTime(block);
    }

    /** getNoteCopy, as the date picker's listener calls it. */
    public final Note snapshot() {
        return getNoteCopy();
    }
    
    @Override
    public EditorPresenter getPresenter() {
        EditorPresenter editorPresenter = presenter;
        if (editorPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return editorPresenter;
    }
    
    /**
     * An empty emotion list gives grey_light. The value is emitted when forced, when color has
     * none yet, or when the colour changed; an unchanged colour is not re-emitted.
     */
    public final void updateColor(boolean force) {
        ArrayList<Emotion> iterable = getNote().emotions;
        
        int dominantColor;
        if (iterable.isEmpty()) {
            dominantColor = androidx.core.content.ContextCompat.getColor(ComponentHolder.instance.getContext(), R.color.grey_light);
        } else {
            // The emotion with the highest weight defines the color.
            int maxWeight = -1;
            // Starting from -1 and the first emotion's colour, the loop keeps the first emotion
            // with the greatest strength. With strengths 3, 5 and 5 the second emotion's colour
            // wins, because a tie does not replace it.
            dominantColor = CollectionsKt.first(iterable).color;
            for (Emotion element : iterable) {
                int weight = element.strength;
                if (weight > maxWeight) {
                    dominantColor = element.color;
                    maxWeight = weight;
                }
            }
        }
        if (force || (!SharedFlowFactoryKt.hasValue(color)) || (!Intrinsics.areEqual(SharedFlowFactoryKt.latestValue(color), Integer.valueOf(dominantColor)))) {
            SharedFlowFactoryKt.setValue(color, Integer.valueOf(dominantColor));
        }
    }
    
    public final void updateEmotionPeople(Function1<? super ArrayList<Attachment>, Unit> block) {
        // The updater runs only while an emotion is selected; with none, the block is never called
        // and nothing is saved.
        withSelectedEmotion(new EmotionPeopleUpdater(block, this));
    }
    
    public final void withSelectedEmotion(Function1<? super Emotion, Unit> block) {
        Emotion selected = SharedFlowFactoryKt.latestValue(selectedEmotion);
        if (selected != null) {
            ((Function1) block).invoke(selected);
        }
    }
}
