package emotion.holder

import app.diary.model.Category
import app.diary.model.Subcategory

/**
 * Listener of the curtain that names a new or renamed category or emotion: the implementer closes
 * the curtain and saves the name. The curtain's views report under their own names, which lead to
 * the same three calls.
 */
interface CatalogGridAdapter {
    fun onClose()

    fun onSaveEmotion(emotion: Subcategory, name: String)

    fun onSaveCategory(category: Category, name: String)

    fun beginEdit() = onClose()

    fun onEditorFocusLost() = onClose()

    fun renameCategory(category: Category, name: String) = onSaveCategory(category, name)

    fun onCategoryRenamed(category: Category, name: String) = onSaveCategory(category, name)

    fun renameEmotion(emotion: Subcategory, name: String) = onSaveEmotion(emotion, name)

    fun onEmotionRenamed(emotion: Subcategory, name: String) = onSaveEmotion(emotion, name)
}
