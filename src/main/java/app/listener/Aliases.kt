package app.listener

/*
 * The listener interfaces of this package under the top-level names the editor's delegates use.
 */

typealias EmotionEditorListener = EmotionEditorAdapter.EmotionEditorListener

typealias PeopleChipListener = PeopleChipController.PeopleChipListener
