/*
 * Declares storage for notes and their emotions. insertGroupWithEmotions inserts the note, then
 * each emotion with updatedAt set to the note's id field and createdAt set to the row id its
 * insert returns.
 */
package app.diary.db;

import app.diary.model.Emotion;
import app.diary.model.Note;
import app.diary.model.NoteWithEmotions;

import java.util.List;

public abstract class EmotionGroupDao {
    public abstract void updateGroup(Note group);
    public abstract void updateEmotion(Emotion emotion);
    public abstract long insertGroup(Note group);
    public abstract long insertEmotion(Emotion emotion);
    public abstract NoteWithEmotions getGroupById(long groupId);
    public abstract List<NoteWithEmotions> getAllGroups();
    public abstract void deleteGroup(Note group);
    public abstract void deleteEmotion(Emotion emotion);

    public void insertGroupWithEmotions(Note emotionGroup) {
        // The returned id is not read; emotions take emotionGroup.id as it stands after this call.
        insertGroup(emotionGroup);
        for (Emotion emotion : emotionGroup.emotions) {
            emotion.updatedAt = emotionGroup.id;
            emotion.createdAt = insertEmotion(emotion);
        }
    }

    /**
     * The note with its emotions (getGroupById), as the note editor reads it.
     */
    public NoteWithEmotions getNoteWithEmotions(long id) {
        return getGroupById(id);
    }
}
