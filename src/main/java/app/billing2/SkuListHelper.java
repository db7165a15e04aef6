/*
 * Adds an EntryGroup of the category and entries to groupList, then returns a new empty list sized
 * initialSize.
 */
package app.billing2;

import java.util.ArrayList;
import java.util.List;

import app.diary.model.Category;
import app.diary.model.EntryGroup;

public final class SkuListHelper {
	public static ArrayList appendEntry(Category category, List entries,
	                                     List groupList, int initialSize) {
		groupList.add(new EntryGroup(category, entries));
		return new ArrayList(initialSize);
	}
}
