package app.diary.db;

import app.diary.model.LongValue;

import java.util.List;

/**
 * Reads and writes rows of the DiaryFavorite table; each row holds the id of a favourite emotion.
 */
public interface FavoriteDao {
    /**
     * Returns null when the table is empty.
     */
    LongValue getFavorite();

    List<LongValue> getAll();

    void insertFavorite(LongValue favorite);

    void insertFavorites(LongValue... favorites);

    void deleteFavorite(LongValue favorite);
}
