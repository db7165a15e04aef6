/*
 * Declares list, lookup-by-id, update and insert operations for Attachment records, which
 * PersonDaoImpl stores in the DiaryPerson table.
 */
package app.diary.db;

import app.diary.model.Attachment;

import java.util.List;

public interface PersonDao {
    List<Attachment> getAll();

    Attachment getById(long id);

    void update(Attachment attachment);

    long insert(Attachment attachment);
}
