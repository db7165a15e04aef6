package app.view.coroutine;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

import app.moods.AppUtilsKt;
import io.prirerix.feelingsdiary.R;

/**
 * One tag of the note in the editor's tag row: the tag's name on one line, in a rounded chip of the
 * same look as the row's add button (colorOnSurface at alpha 0x1f over colorBackground).
 */
public final class TagChipView extends AppCompatTextView {

    public TagChipView(Context context) {
        super(context);
        int half = getResources().getDimensionPixelSize(R.dimen.content_margin_half);
        int margin = getResources().getDimensionPixelSize(R.dimen.content_margin);
        setPaddingRelative(margin, half, margin, half);
        setGravity(Gravity.CENTER_VERTICAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(AppUtilsKt.getThemeColor(context, android.R.attr.textColorPrimary));
        setBackgroundResource(R.drawable.bg_corners_ripple_mask);
        int tint = ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(AppUtilsKt.getThemeColor(context, R.attr.colorOnSurface), 0x1f),
                AppUtilsKt.getThemeColor(context, android.R.attr.colorBackground));
        setBackgroundTintList(ColorStateList.valueOf(tint));
    }
}
