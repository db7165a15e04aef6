/*
 * Applies a caller's edit to the people attached to the selected emotion; withSelectedEmotion
 * passes that emotion in as the argument. The block edits a copy of the attachments. The emotion
 * then gets the ids packed into icon and the edited list, is set back into the owner's
 * selectedEmotion, and the owner's saveTrigger fires.
 */
package editor;

import kotlin.Unit;
import flow.SharedFlowFactoryKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.diary.model.Attachment;
import app.diary.model.Emotion;
import app.moods.AppUtilsKt;

import java.util.ArrayList;

public final class EmotionPeopleUpdater extends Lambda implements Function1 {
    
    public final Function1<ArrayList<Attachment>, Unit> callback;
    public final EditorFragmentComponent owner;
    
    public EmotionPeopleUpdater(Function1<? super ArrayList<Attachment>, Unit> function1, EditorFragmentComponent editorFragmentComponent) {
        // Declares an arity of one, matching the single Emotion argument.
        super(1);
        this.callback = (Function1<ArrayList<Attachment>, Unit>) function1;
        this.owner = editorFragmentComponent;
    }
    
    @Override
    public Object invoke(Object obj) {
        Emotion emotion = (Emotion) obj;
        ArrayList<Attachment> copy = new ArrayList<>(emotion.attachments);
        this.callback.invoke(copy);
        
        // Each person's id is packed into four consecutive bytes.
        byte[] bytes = new byte[copy.size() * 4];
        // Same layout as the note's people: the entry at index i fills bytes 4i to 4i+3.
        for (int index = 0; index < copy.size(); index++) {
            byte[] idBytes = AppUtilsKt.intToBytes((int) copy.get(index).id);
            for (int offset = 0; offset < idBytes.length; offset++) {
                bytes[index * 4 + offset] = idBytes[offset];
            }
        }
        
        emotion.icon = bytes;
        emotion.attachments = copy;
        SharedFlowFactoryKt.setValue(this.owner.selectedEmotion, emotion);
        SharedFlowFactoryKt.emitUnit(this.owner.saveTrigger);
        return Unit.INSTANCE;
    }
}
