/*
 * What the tags component needs from the application component: three shared stores.
 */
package app.tags;

import app.billing.TagsService;
import app.channels.ItemListState;
import app.settings.TagsStore;

public interface TagsDependencies  {
  ItemListState getClock();

  TagsStore notesRepository();

  TagsService tagStore();
}
