/*
 * Lets a built component put the presenter into a TagsDelegate.
 */
package app.tags;

public interface TagsInjector {
  void injectMembers(TagsDelegate instance);
}
