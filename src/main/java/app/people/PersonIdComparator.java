package app.people;

import app.diary.model.Attachment;

import j3.u_2;

import java.util.Comparator;

/**
 * Compares two people by their id fields alone; no other field affects the order.
 */
public final class PersonIdComparator<T> implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    return u_2.c(((Attachment) a).id, ((Attachment) b).id);
  }
}
