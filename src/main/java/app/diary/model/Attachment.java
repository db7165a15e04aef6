/*
 * File attachment record whose identity is its id alone: equality ignores the data, the file name
 * and the deleted flag.
 */
package app.diary.model;

import androidx.annotation.Nullable;

public class Attachment {
    public long id;
    public byte[] data = null;
    public String fileName = "";
    public boolean isDeleted = false;

    @Override
    public boolean equals(@Nullable Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof Attachment)) {
            return false;
        }

        Attachment entity = (Attachment) object;

        return entity.id == this.id;
    }

    @Override
    public int hashCode() {
        // Folds the high half of the 64-bit id into the low half.
        return (int) (id ^ (id >>> 32));
    }
}
