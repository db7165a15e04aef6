package app.diary.holder;

import app.diary.adapter.ListItem;

/**
 * The objects that can bind their views with data values extend this interface.
 */
public interface Bindable {

	/**
	 * Implementations may cast item to the ListItem subtype they display.
	 */
	void bind(final ListItem item);

	}
