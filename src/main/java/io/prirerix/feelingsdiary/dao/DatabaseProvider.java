/*
 * A Room database that declares five DAO getters, which Room implements in a generated subclass.
 * Extra methods return the same DAOs under other names.
 */
package io.prirerix.feelingsdiary.dao;

import androidx.room.RoomDatabase;

import app.diary.db.CatalogDao;
import app.diary.db.EmotionGroupDao;
import app.diary.db.FavoriteDao;
import app.diary.db.PersonDao;
import app.diary.db.TagDao;

/**
 * Abstract database that exposes the app's DAOs.
 */
public abstract class DatabaseProvider extends RoomDatabase {

	public abstract EmotionGroupDao emotionGroupDao();

	public abstract PersonDao personDao();

	public abstract TagDao tagDao();

	public abstract CatalogDao catalogDao();

	public abstract FavoriteDao favoriteDao();

	/**
	 * The names under which the services reach the DAOs above.
	 */
	public EmotionGroupDao diaryDao() {
		// diaryDao and getDiaryDao both return the emotion group DAO, so either name reaches the
		// same DAO.
		return emotionGroupDao();
	}

	public EmotionGroupDao getDiaryDao() {
		return emotionGroupDao();
	}

	public PersonDao getPeopleDao() {
		return personDao();
	}

	public CatalogDao getCatalogDao() {
		return catalogDao();
	}

	public FavoriteDao getFavoritesDao() {
		return favoriteDao();
	}

	}
