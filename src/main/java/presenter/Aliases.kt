package presenter

/*
 * Other names under which the editor presenter uses its delegates (app.editor.presenter).
 */

/** The editor's tags delegate. */
typealias LocationPresenter = app.editor.presenter.TagsPresenter

/** The editor's time delegate, the OnTimeSetListener of the time picker. */
typealias TimePresenterDelegate = app.editor.presenter.TimePickerListener
