/*
 * A single-method contract for filling an EditorFragmentComponent with its presenter.
 */
package editor;

public interface EditorInjector {
  void inject(EditorFragmentComponent fragment);
}
