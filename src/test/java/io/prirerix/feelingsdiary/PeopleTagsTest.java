package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.ArrayList;
import java.util.List;

import app.billing.PeopleRepository;
import app.billing.TagsService;
import app.component.AppComponent;
import app.diary.model.Attachment;
import app.diary.model.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeopleTagsTest {
	/**
	 * A person and a tag written through the services are read back by services built again over
	 * the database opened anew; the default tags are stored on the first start only.
	 */
	@Test
	public void peopleAndTagsPersistAcrossAReload() throws InterruptedException {
		AppComponent c = TestApp.component();
		TagsService tags = c.getTagsService();
		tags.reload();
		int defaultTags = tags.tags.size();
		assertTrue(defaultTags > 0);
		// As the tags screen adds a tag.
		Tag tag = new Tag("Travel");
		tag.id = tags.dao().insert(tag);
		tags.tags.add(tag);
		tags.publish();

		PeopleRepository people = c.getPeopleRepository();
		people.reloadPeople();
		// As the person screen adds a person, then the people screen changes it.
		Attachment person = new Attachment();
		person.fileName = "Anna";
		person.id = people.getPeopleDao().insert(person);
		people.people.add(0, person);
		Attachment renamed = new Attachment();
		renamed.id = person.id;
		renamed.fileName = "Anna K.";
		people.updatePerson(renamed);

		AppComponent next = TestApp.restart();
		TagsService tagsAgain = next.getTagsService();
		tagsAgain.reload();
		List<Tag> published = last(tagsAgain.store.tags.getReplayCache());
		assertEquals(defaultTags + 1, published.size());
		assertTrue(names(published).contains("Travel"));

		PeopleRepository peopleAgain = next.getPeopleRepository();
		peopleAgain.load();
		List<List<Attachment>> peopleCache = peopleAgain.eventBus.peopleFlow.getReplayCache();
		// The people list is published from a background coroutine.
		for (int i = 0; i < 200 && peopleCache.isEmpty(); i++) {
			Thread.sleep(10);
			peopleCache = peopleAgain.eventBus.peopleFlow.getReplayCache();
		}
		List<Attachment> found = last(peopleCache);
		assertEquals(1, found.size());
		assertEquals(person.id, found.get(0).id);
		assertEquals("Anna K.", found.get(0).fileName);
	}

	private static <T> T last(List<T> list) {
		return list.get(list.size() - 1);
	}

	private static List<String> names(List<Tag> tags) {
		List<String> names = new ArrayList<>();
		for (Tag tag : tags) {
			names.add(tag.name);
		}
		return names;
	}
}
