/*
 * Drives a one-item editor for a single Emotion: createHolder inflates the layout and wires the
 * strength view, the clear button and the emotion view to this adapter, while bindItem stores the
 * emotion and colours the views. The two can run in either order, because the item and the binding
 * are kept in fields and whichever arrives second does the painting. Strength changes and taps are
 * forwarded to EmotionEditorListener with the stored item's id, so those callbacks need bindItem
 * to have run first.
 */
package app.listener

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import app.diary.model.Emotion
import app.diary.model.diaryPeople
import app.insets.InsetsPaddingListener
import app.moods.RippleColorUtils
import app.moods.getThemeColor
import app.moods.isDarkTheme
import app.ui2.HolderAdapter
import app.ui2.ItemHolder
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.databinding.CurtainEditorEmotionBinding
import io.prirerix.feelingsdiary.view.StrengthView

class EmotionEditorAdapter(private val emotionListener: EmotionEditorListener) :
    HolderAdapter<ItemHolder>() , StrengthView.OnStrengthChangeListener,
    View.OnClickListener {

    /**
     * Only the binding from the latest createHolder call is kept, and bindItem and the click
     * handlers all read this one.
     */
    private lateinit var binding: CurtainEditorEmotionBinding
    private lateinit var peopleDelegate: PeopleChipController
    private lateinit var item: Emotion

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemHolder {
        // The views may be built before bindItem has supplied an item; the item is then bound when
        // it arrives.
        val root = inflater.inflate(R.layout.curtain_editor_emotion, parent, false)
        binding = CurtainEditorEmotionBinding.bind(root)
        val listener = InsetsPaddingListener(binding.root, false, true, false, true, true, false, null)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, listener)
        peopleDelegate =
            PeopleChipController(binding.editorEmotionCgRelated, emotionListener)
        binding.editorSv.setOnStrengthChangeListener(this)
        binding.editorBtnClearStrength.setOnClickListener(this)
        binding.editorEmotionDev.showIcons = false
        binding.editorEmotionDev.setOnClickListener(this)
        if (::item.isInitialized) bindItem(item)
        return ItemHolder(binding.root)
    }

    fun bindItem(item: Emotion) {
        this.item = item
        // Before createHolder there are no views, so the item is only stored and gets painted when
        // createHolder reaches its isInitialized check.
        if (!::binding.isInitialized) return
        val context = binding.root.context
        val iconColor = item.color
        val author = binding.editorEmotionTvRelated
        val strengthHeader = binding.editorTvStrength
        val strengthView = binding.editorSv
        val clearButton = binding.editorBtnClearStrength
        val themeDarkMode = context.isDarkTheme
        val defaultTextColor = context.getThemeColor(android.R.attr.textColorPrimary)
        // The emotion colour is used for the clear button's text only when shouldUseDarkText
        // agrees with the dark-theme flag; otherwise the theme's primary text colour is used.
        val hasCorrectLuminance =
            themeDarkMode == RippleColorUtils.shouldUseDarkText(iconColor, themeDarkMode)
        val rippleColor = if (hasCorrectLuminance) iconColor else defaultTextColor
        // The accent for drawable tints and the ripple is looser: the emotion colour is kept if
        // either hasLuminance or shouldUseDarkText matches the theme.
        val hasCorrectColor =
            themeDarkMode == RippleColorUtils.hasLuminance(iconColor) ||
                themeDarkMode == RippleColorUtils.shouldUseDarkText(iconColor, themeDarkMode)
        val iconAccentColor = if (hasCorrectColor) iconColor else defaultTextColor
        val textStateColor = ColorStateList.valueOf(iconAccentColor)
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(author, textStateColor)
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(strengthHeader, textStateColor)
        // The strength colour falls back only in a dark theme for a colour without luminance; in a
        // light theme the emotion colour is always used.
        val finalStrengthColor = if (themeDarkMode && !RippleColorUtils.hasLuminance(iconColor))
            defaultTextColor else iconColor
        strengthView.setColor(finalStrengthColor)
        clearButton.setTextColor(rippleColor)
        // The button's background must be a RippleDrawable, or the cast throws ClassCastException.
        clearButton.background.let {
            // 0x40 is 64 of 255, so the ripple shows the accent at about 25% opacity.
            val rippleAlpha = 0x40
            val alphaColor = ColorUtils.setAlphaComponent(iconAccentColor, rippleAlpha)
            val rippleForeground = ColorStateList.valueOf(alphaColor)
            (it as RippleDrawable).setColor(rippleForeground)
        }
        bindEmotion(item)
    }

    private fun bindEmotion(item: Emotion) {
        binding.editorEmotionDev.bindItem(item)
        peopleDelegate.setPeople(item.diaryPeople)
        binding.editorSv.setStrength(item.strength, false)
    }

    override fun onStrengthChanged(strength: Int) {
        // Reads the lateinit item, so a strength change before any bindItem throws
        // UninitializedPropertyAccessException.
        emotionListener.onEmotionStrengthChanged(item.id, strength)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.editor_emotion_dev -> emotionListener.onEmotionClicked(item.id)
            // Both ids clear the strength on the shared strength view rather than calling the
            // listener directly.
            R.id.editor_sv, R.id.editor_btn_clear_strength ->
                binding.editorSv.resetStrength()
        }
    }

    /**
     * Callbacks carry the bound item's id; extending PeopleChipListener lets one object also be
     * handed to PeopleChipController.
     */
    interface EmotionEditorListener : PeopleChipController.PeopleChipListener {
        fun onEmotionStrengthChanged(emotionId: Long, strength: Int)
        fun onEmotionClicked(emotionId: Long)
    }
}
