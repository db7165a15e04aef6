package widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import io.prirerix.feelingsdiary.R;

/**
 * A tag chip on a diary note card: one line of the tag's name in the tag label size, with half a
 * content margin on both sides.
 */
public class TagView extends AppCompatTextView {

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = getResources().getDimensionPixelSize(R.dimen.content_margin_half);
        setPaddingRelative(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_tag_label_size));
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
