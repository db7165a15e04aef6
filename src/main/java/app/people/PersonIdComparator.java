/*
 * Orders Attachment objects by ascending id; AddPersonAction reverses the result afterwards so
 * that the highest ids come first.
 */
package app.people;

import app.diary.model.Attachment;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PersonIdComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    return ComparisonsKt.compareValues(((Attachment) a).id, ((Attachment) b).id);
  }
}
