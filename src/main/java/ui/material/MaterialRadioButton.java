/*
 * Radio button that can tint its button with colors taken from the theme. The constructor reads an
 * optional button tint and a use-theme-colors flag from the styled attributes. If the flag is on
 * and no tint is set by attach time, onAttachedToWindow applies a tint list built once per view
 * from colorControlActivated, colorOnSurface and colorSurface. The list holds one color per
 * enabled and checked combination.
 */
package ui.material;

import text.appearance.MaterialResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import d.MaterialColors;

import app.theme.MaterialThemeOverlay;

import io.prirerix.feelingsdiary.R;

import x2.ThemeEnforcement;

public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Each state set pairs with the color at the same index in getMaterialThemeColorsTintList. A
     * negative attribute requires that state to be off, and ColorStateList takes the first set a
     * view's state matches.
     */
    public static final int[][] stateSets = new int[4][];

    static {
        stateSets[0] = new int[] {android.R.attr.state_enabled, android.R.attr.state_checked};
        stateSets[1] = new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked};
        stateSets[2] = new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked};
        stateSets[3] = new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked};
    }

    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);

        // getContext returns the context passed to super, which is the wrapped one, so the
        // attribute read and later color lookups use it.
        Context mContext = getContext();

        TypedArray a = ThemeEnforcement.obtainStyledAttributes(
                mContext, attrs, g2.a_2.t, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // By how they are read here, index 0 holds the button tint and index 1 the theme-colors
        // flag; a tint is applied only when the attribute is present.
        if (a.hasValue(0)) {
            setButtonTintList(MaterialResources.getColorStateList(mContext, a, 0));
        }

        useMaterialThemeColors = a.getBoolean(1, false);

        // The TypedArray must not be read after recycle.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Waiting until attach means a tint set from the attribute, or in code before attach, wins
        // over the theme colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning the flag off clears the tint to null rather than restoring any earlier tint.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Cached in tintList, so the theme colors are resolved only on the first call.
        if (tintList == null) {
            int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            int[] colors = new int[stateSets.length];
            // Each color layers over colorSurface with alphas 1, 0.54 and 0.38. Both disabled
            // entries get identical arguments, so a disabled checked button takes the same color
            // as a disabled unchecked one.
            colors[0] = MaterialColors.layer(colorSurface, controlActivated, 1);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(stateSets, colors);
        }
        return tintList;
    }
}
