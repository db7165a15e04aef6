/*
 * Declares the single entry point DiaryComponent uses to give a DiaryState its presenter.
 */
package app.diary.ui;

public interface DiaryInjector {
    void inject(DiaryState tagDao);
}
