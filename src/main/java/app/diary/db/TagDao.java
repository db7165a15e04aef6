/*
 * Declares delete, list, insert and update operations on Tag records.
 */
package app.diary.db;

import app.diary.model.Tag;

import java.util.List;

public interface TagDao {
    void delete(Tag tag);

    List<Tag> getAll();

    long insert(Tag tag);

    void update(Tag tag);
}
