package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.billing.EmotionCatalog;
import app.billing2.FeelingCatalog;
import app.billing2.SkuResult;
import app.component.AppComponent;
import app.diary.model.Category;
import app.diary.model.EntryGroup;
import app.diary.model.Subcategory;
import app.moods.MoodCategory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmotionCatalogTest {
	private static final long CALM_0 = MoodCategory.Calm_0.getCode();
	/** One of the default favourites. */
	private static final long DEFAULT_FAVOURITE = 1903;

	/**
	 * The first start installs the default catalog and favourites; the next start finds them and
	 * installs nothing again (a second install would abort on the stored ids), so a favourite
	 * added or removed stays as it was left.
	 */
	@Test
	public void defaultCatalogIsInstalledOnceAndFavouritesSurviveAReload() {
		EmotionCatalog catalog = TestApp.component().getEmotionCatalog();
		int groups = FeelingCatalog.buildFeelings(ApplicationProvider.getApplicationContext().getResources()).size();
		assertEquals(groups, catalog.getCatalogDao().getCatalog().size());
		catalog.reload();
		assertEquals(12, catalog.selectedEmotions.size());
		assertEquals(groups, catalog.emotionStore.categories().size());

		catalog.addEmotion(emotion(catalog.categories, CALM_0));
		catalog.removeEmotion(emotion(catalog.categories, DEFAULT_FAVOURITE));
		catalog.reload();
		assertEquals(ids(catalog.selectedEmotions), ids(catalog.emotionStore.getSelectedEmotions()));
		assertTrue(ids(catalog.selectedEmotions).contains(CALM_0));

		EmotionCatalog next = TestApp.restart().getEmotionCatalog();
		assertEquals(groups, next.getCatalogDao().getCatalog().size());
		next.reload();
		List<Long> favourites = ids(next.selectedEmotions);
		assertEquals(12, favourites.size());
		assertTrue(favourites.contains(CALM_0));
		assertFalse(favourites.contains(DEFAULT_FAVOURITE));
	}

	/**
	 * Hiding is catalog editing, which works on the stored catalog that reload publishes once the
	 * product is owned (unpaid, reload publishes the plain default catalog). A hidden emotion or
	 * category is flagged and stored as removed and leaves the favourites; the undo that the
	 * snackbar runs puts back its flag, order and favourites.
	 */
	@Test
	public void hiddenEmotionLeavesTheCatalogAndItsUndoRestoresIt() {
		// No store answers here; this is what Play answers for an owned product (BillingService
		// publishes it the same way).
		AppComponent c = TestApp.component();
		c.getBillingStore().setSkuResult(SkuResult.NotFound.instance);
		EmotionCatalog catalog = c.getEmotionCatalog();
		catalog.reload();
		Subcategory emotion = emotion(catalog.emotionStore.categories(), DEFAULT_FAVOURITE);
		int order = emotion.order;
		int index = ids(catalog.selectedEmotions).indexOf(DEFAULT_FAVOURITE);

		catalog.hideEmotion(emotion);
		assertTrue(emotion(catalog.emotionStore.categories(), DEFAULT_FAVOURITE).selected);
		assertTrue(stored(catalog, DEFAULT_FAVOURITE).selected);
		assertFalse(ids(catalog.emotionStore.getSelectedEmotions()).contains(DEFAULT_FAVOURITE));

		undo(catalog);
		assertFalse(emotion(catalog.emotionStore.categories(), DEFAULT_FAVOURITE).selected);
		Subcategory stored = stored(catalog, DEFAULT_FAVOURITE);
		assertFalse(stored.selected);
		assertEquals(order, stored.order);
		assertEquals(index, ids(catalog.emotionStore.getSelectedEmotions()).indexOf(DEFAULT_FAVOURITE));

		// A category: it and its favourites go, and come back with the undo.
		Category category = catalog.findCategory(DEFAULT_FAVOURITE);
		catalog.hideCategory(category);
		assertTrue(storedCategory(catalog, category.id).selected);
		assertFalse(ids(catalog.emotionStore.getSelectedEmotions()).contains(DEFAULT_FAVOURITE));
		undo(catalog);
		assertFalse(storedCategory(catalog, category.id).selected);
		assertEquals(index, ids(catalog.emotionStore.getSelectedEmotions()).indexOf(DEFAULT_FAVOURITE));
	}

	/** What the snackbar's undo does (CatalogUndoAction): run the pending undo once. */
	private static void undo(EmotionCatalog catalog) {
		catalog.refreshListener.invoke();
		catalog.refreshListener = null;
	}

	private static Subcategory emotion(List<Category> categories, long id) {
		for (Category category : categories) {
			for (Subcategory emotion : category.getEmotions()) {
				if (emotion.id == id) return emotion;
			}
		}
		throw new AssertionError("no emotion " + id);
	}

	private static Subcategory stored(EmotionCatalog catalog, long id) {
		for (EntryGroup group : catalog.getCatalogDao().getCatalog()) {
			for (Subcategory emotion : group.items) {
				if (emotion.id == id) return emotion;
			}
		}
		throw new AssertionError("no stored emotion " + id);
	}

	private static Category storedCategory(EmotionCatalog catalog, long id) {
		for (EntryGroup group : catalog.getCatalogDao().getCatalog()) {
			if (group.header.id == id) return group.header;
		}
		throw new AssertionError("no category " + id);
	}

	private static List<Long> ids(List<Subcategory> emotions) {
		List<Long> ids = new ArrayList<>();
		for (Subcategory emotion : emotions) ids.add(emotion.id);
		return ids;
	}
}
