/*
 * Builds the editor view for creating or renaming a category or one of its emotions. createHolder
 * inflates the layout, creates a category holder and an emotion holder, and wires up the done
 * button and a colour picker. It then calls bindView, which picks category mode when emotion is
 * null and emotion mode otherwise. bindView runs from createHolder, so category and emotion are
 * read when a holder is created, and category must be set by then because both modes read it.
 * Edits to the name drive the done button through NameTextWatcher.
 */
package emotion.holder

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.catalog.editor.ActionClickListener
import app.diary.model.Category
import app.diary.model.Subcategory
import app.insets.InsetsPaddingListener
import app.ui.binding.CustomCatalogBinding
import app.ui2.HolderAdapter
import app.ui2.ItemHolder
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.view.GridColorPicker

class CustomCatalogAdapter(
    customItemListener: CatalogGridAdapter
) : HolderAdapter<ItemHolder>() {
    lateinit var category: Category
    var emotion: Subcategory? = null

    val listener = customItemListener

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = CustomCatalogBinding.inflate( inflater, parent, false )
        with ( binding ) {
            val wrapped = newICategory
            val categoryHolder = CategoryViewHolder( wrapped.root, listener )
            val emotionHolder = EmotionViewHolder( newIEmotion.root, listener )
            newBtnDone.setOnClickListener( ActionClickListener( this@CustomCatalogAdapter, categoryHolder, emotionHolder ))
            val colorPicker = GridColorPicker( parent.context ).apply { setOnColorPickListener( categoryHolder )}
            // Index 0 places the picker before the category item's existing children.
            wrapped.root.addView( colorPicker, 0 )
            bindView( emotion,binding, colorPicker, categoryHolder, emotionHolder )
            ViewCompat.setOnApplyWindowInsetsListener( root, InsetsPaddingListener( root, false, true, false, true, true, false, null ))
            return ItemHolder( root )
        }
    }

    private fun bindView(
        emotion: Subcategory?,
        binding: CustomCatalogBinding,
        colorPicker: GridColorPicker,
        categoryHolder: CategoryViewHolder,
        emotionHolder: EmotionViewHolder
    ) {
        with ( binding ) {
            val nameTextWatcher = NameTextWatcher( binding )
            // Exactly one editing surface is visible: the colour picker when editing a category,
            // or the emotion item when editing an emotion.
            colorPicker.visibility = if ( emotion == null ) View.VISIBLE else View.GONE
            emotionHolder.itemView.visibility = if ( emotion == null ) View.GONE else View.VISIBLE
            when ( emotion ) {
                null -> {
                    val wrappedCategory = category
                    // An empty visible name means a new entry. A category with no name gets the
                    // create title, and one named "Work" gets the rename title.
                    newTvTitle.setText( if ( wrappedCategory.visibleName.isEmpty() ) R.string.create else R.string.rename )
                    categoryHolder.apply {
                        category = wrappedCategory
                        ( rectangleView.background as GradientDrawable ).setColor( wrappedCategory.level )
                        itemLabel.showEditor( wrappedCategory.visibleName, wrappedCategory.level )
                        getRenameInput().addTextChangedListener( nameTextWatcher )
                        // Runs the watcher once by hand so the done button matches the prefilled
                        // text before any typing. An empty name starts with the button disabled.
                        nameTextWatcher.afterTextChanged( getRenameInput().text )
                    }
                }
                else -> {
                    newTvTitle.setText( if ( emotion.visibleName.isEmpty() ) R.string.create else R.string.rename )
                    categoryHolder.apply {
                        with ( this@CustomCatalogAdapter.category ) {
                            // the category is shown read-only while one of its emotions is edited
                            if ( itemLabel.editText.parent != null ) {
                                // Swaps the edit field for the plain name view at the same child
                                // index, so its position in the layout is kept. The parent check
                                // skips the swap when the field is not attached.
                                val index = ( itemLabel.editText.parent as ViewGroup ).indexOfChild( itemLabel.editText )
                                with ( itemLabel.editText.parent as ViewGroup ) {
                                    removeViewAt( index )
                                    addView( itemLabel.nameView, index )
                                }
                            }
                            // Here visibleName and level resolve to the adapter's category, not to
                            // the emotion.
                            nameView.text = visibleName
                            ( rectangleView.background as GradientDrawable ).setColor( level )
                        }
                    }
                    emotionHolder.apply {
                        // This must be set before the rename can finish, since onEditorDone reads
                        // this lateinit field.
                        this.emotion = emotion
                        emotionHolder.itemLabel.showEditor( emotion.visibleName, emotion.count )
                        // The emotion's count value is used as the icon's tint colour.
                        emotionHolder.emotionIcon.imageTintList = ColorStateList.valueOf( emotion.count )
                        emotionHolder.getRenameInput().addTextChangedListener( nameTextWatcher )
                        // Inside apply, getRenameInput resolves to the emotion holder, so this
                        // initial check covers the emotion's input field.
                        nameTextWatcher.afterTextChanged( getRenameInput().text )
                    }
                }
            }
        }
    }

    // Enables the done button only while the entered name is not blank
    class NameTextWatcher(
        val binding: CustomCatalogBinding
    ) : TextWatcher {

        override fun afterTextChanged( text: Editable ) {
            // Whitespace-only text, such as three spaces, counts as blank and disables the button.
            binding.newBtnDone.isEnabled = !text.isBlank()
        }

        override fun beforeTextChanged( s: CharSequence?, start: Int, count: Int, after: Int ) {}
        override fun onTextChanged( s: CharSequence?, start: Int, before: Int, count: Int ) {}
    }
}
