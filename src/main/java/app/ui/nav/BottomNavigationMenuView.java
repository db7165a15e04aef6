/*
 * Sizes and places bottom-navigation item views in a single row. The constructor reads width and
 * height limits from dimension resources. onMeasure splits the incoming width among visible
 * children and stores each child's share in tempChildWidths. When the check e on the label mode
 * and item count passes and horizontal translation is enabled, the selected item gets a wider
 * share; otherwise the split is even. It then measures each child at exactly its share. onLayout
 * places the children side by side from the left, or from the right in right-to-left layouts. New
 * item views come from d.
 */
package app.ui.nav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.e_2;

import io.prirerix.feelingsdiary.R;

import m0.w_2;

import y2.a_2;
import y2.c_2;

public class BottomNavigationMenuView extends c_2 {

    /**
     * Pixel sizes are read once in the constructor, so later resource changes are not seen.
     */
    public final int itemHeight;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    public final int itemMaxWidth;
    public final int itemMinWidth;
    public boolean itemHorizontalTranslationEnabled;
    /**
     * Scratch widths indexed by child position, filled and read within a single onMeasure call and
     * sized for five children.
     */
    public int[] tempChildWidths;

    public BottomNavigationMenuView(Context context) {
        super(context);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Centres the menu inside a FrameLayout parent while it wraps its content.
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        Resources res = getResources();
        itemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        itemMinWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeItemMaxWidth =
                res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        activeItemMinWidth =
                res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        itemHeight = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
        tempChildWidths = new int[5];
    }

        @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final e_2 menu = getMenu();
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int menuItemCount = menu.l().size();

        // This counts every child, including gone ones. The loops below give gone children a width
        // of 0 so that indices stay aligned with getChildAt.
        int visibleCount = getChildCount();

        // Every child is measured at exactly itemHeight tall.
        final int heightSpec =
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);

        if (e(getLabelVisibilityMode(), menuItemCount)
                && itemHorizontalTranslationEnabled) {
            final View activeChild = getChildAt(getSelectedItemPosition());

            // Starts at the minimum active width and grows to the selected child's own width. The
            // AT_MOST spec caps that width at activeItemMaxWidth.
            int activeItemWidth = activeItemMinWidth;
            if (activeChild.getVisibility() != GONE) {

                activeChild.measure(
                        MeasureSpec.makeMeasureSpec(activeItemMaxWidth, MeasureSpec.AT_MOST),
                        heightSpec);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }

            // This uses the menu item count, not the visible children, minus one when the selected
            // child is visible.
            int inactiveCount = activeChild.getVisibility() != GONE? menuItemCount - 1: menuItemCount;
            // Space the active item may take while each inactive item keeps its minimum. For
            // example, a width of 403 with 4 inactive items and an itemMinWidth of 56 gives 179.
            final int activeMaxAvailable = width - inactiveCount * itemMinWidth;

            // Smallest of the available space, the measured active width and its cap. For example,
            // a measured width of 120 with a cap of 168 gives min(179, 120) = 120.
            final int activeWidth = Math.min(activeMaxAvailable, Math.min(activeItemWidth, activeItemMaxWidth));

            // Dividing by 1 when there are no inactive items avoids division by zero. For example,
            // (403 - 120) / 4 = 70 after integer division.
            final int inactiveMaxAvailable = (width - activeWidth) / (inactiveCount == 0? 1: inactiveCount);
            final int inactiveWidth = Math.min(inactiveMaxAvailable, itemMaxWidth);

            // Pixels lost to integer division and capping. For example, 403 - 120 - 70 * 4 = 3. At
            // most one pixel goes to each visible child, starting from the left, so the first
            // three children get one more pixel each.
            int extra = width - activeWidth - inactiveWidth * inactiveCount;
            for (int i = 0; i < visibleCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    tempChildWidths[i] = i == getSelectedItemPosition()? activeWidth: inactiveWidth;

                    if (extra > 0) {
                        tempChildWidths[i]++;
                        extra--;
                    }
                } else {
                    tempChildWidths[i] = 0;
                }
            }

        } else {

            // Even split, with a zero item count guarded. For example, a width of 362 over 5 items
            // gives 72, which is then capped at activeItemMaxWidth.
            int maxAvailable = width / (menuItemCount == 0? 1: menuItemCount);
            final int childWidth = Math.min(maxAvailable, activeItemMaxWidth);

            // For example, 362 - 72 * 5 = 2, so the first two visible children each get one more
            // pixel.
            int extra = width - childWidth * menuItemCount;
            for (int i = 0; i < visibleCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    tempChildWidths[i] = childWidth;
                    if (extra > 0) {
                        tempChildWidths[i]++;
                        extra--;
                    }
                } else {
                    tempChildWidths[i] = 0;
                }
            }
        }

        // Update all items' width.
        int totalWidth = 0;
        for (int i = 0; i < visibleCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // EXACTLY forces each child to the width computed above. That width is then
                // written into its layout params and added to the row total.
                child.measure(
                        MeasureSpec.makeMeasureSpec(tempChildWidths[i], MeasureSpec.EXACTLY), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }

        // The measured width is the sum of the child widths rather than the full incoming width.
        // The height is itemHeight resolved against the exact height spec.
        setMeasuredDimension(resolveSizeAndState(totalWidth,
                MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), /* childMeasuredState= */ 0),
                resolveSizeAndState(itemHeight, heightSpec, /* childMeasuredState= */ 0)
        );
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        // Children fill the full height and sit one after another at their measured widths. used
        // accumulates the width already taken.
        int width = right - left;
        int height = bottom - top;
        int used = 0;

        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {

                // The result of w_2.e_2.d is compared with LAYOUT_DIRECTION_RTL for each child. In
                // RTL a 300-wide row with a 100-wide first child places that child at 200 to 300.
                final boolean isRtl =
                        w_2.e_2.d(this) ==
                                LAYOUT_DIRECTION_RTL;
                if (isRtl) {
                    child.layout(width - used - child.getMeasuredWidth(), 0,
                            width - used, height);
                } else {
                    child.layout(used, 0, child.getMeasuredWidth() + used, height);
                }
                used += child.getMeasuredWidth();
            }
        }
    }

    /**
     * Each call creates a new BottomNavigationItemView, so every item uses the bottom-navigation
     * item layout and margin.
     */
    @Override
    public a_2 d(Context context) {
        return new BottomNavigationItemView(context);
    }


    /**
     * Read only in onMeasure, so a change applies from the next measure pass, and this setter does
     * not request one.
     */
    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }
}
