package app.diary.ui

import app.diary.model.Note

/**
 * Published on the diary state's actions after an entry was removed, so the page offers to undo
 * the removal of [deletedCard].
 */
class UndoDeleteAction(val deletedCard: Note)
