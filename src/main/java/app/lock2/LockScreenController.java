/*
 * Drives a PIN lock screen's number pad in four modes: creating a PIN with confirmation, entering
 * a backup PIN, creating a backup PIN with a strength readout, and unlocking with a PIN plus a
 * fingerprint button. The outer class looks up the shared views once. Each inner PadHandler
 * subclass, when constructed, wires the digit, backspace and option buttons to itself, keeps the
 * typed digits on a stack, and calls onPinComplete after every change so the mode can react.
 * Results leave through Listener. Failed unlock attempts are counted and timestamped in two
 * preference stores, which set a lockout that grows with each failure.
 */
package app.lock2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

import flow.BooleanPreference;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.PinDotsView;
import io.prirerix.feelingsdiary.view.TimerView;

import java.util.Objects;
import java.util.Stack;

import app.ui.binding.LockLayoutBinding;
import x0.UnlockRunnable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Digit views get a touch listener alongside their click listener, which is what this lint check
 * flags.
 */
@SuppressLint({"ClickableViewAccessibility"})
public final class LockScreenController {

    public final Context context;
    public final Resources resources;

    public final TextView titleView;
    public final PinDotsView pinDotsView;
    public final TextView resistanceView;
    public final ConstraintLayout numPadLayout;

    // Position in this array is the digit value. onClick maps a view id back through indexOf, and
    // the setup loop labels view i with i, so the order must stay 0 to 9.
    public final Integer[] padDigitIds = new Integer[]{
            R.id.pad_digit_0,
            R.id.pad_digit_1,
            R.id.pad_digit_2,
            R.id.pad_digit_3,
            R.id.pad_digit_4,
            R.id.pad_digit_5,
            R.id.pad_digit_6,
            R.id.pad_digit_7,
            R.id.pad_digit_8,
            R.id.pad_digit_9,
    };

    // The listener is optional, and every call site checks it for null. With no listener the pad
    // still works but reports nothing, and FingerprintPad treats verification as failed.
    public Listener listener;
    public PadHandler padMode;
    public final com.google.android.material.datepicker.c_2 binding;

    public LockScreenController(com.google.android.material.datepicker.c_2 binding, app.settings.PreferenceStore prefs) {
        this.binding = binding;
        this.context = binding.b().getContext();
        this.resources = binding.b().getResources();
        // These two preference delegates hold the fail count and the time of the last failed
        // attempt. They are read and written with properties[0] and properties[1] respectively.
        this.failCountStore = (BooleanPreference) prefs.intervalFlow.getValue();
        this.lastTryStore = (BooleanPreference) prefs.longFlow.getValue();

        // Each view is null-checked once here, so later code uses the fields without checks.
        MaterialTextView titleView = (MaterialTextView) binding.f;
        Intrinsics.checkNotNullExpressionValue(titleView, "binding.lockMtvTitle");
        this.titleView = titleView;

        PinDotsView pinDotsView = (PinDotsView) binding.g;
        Intrinsics.checkNotNullExpressionValue(pinDotsView, "binding.lockPdv");
        this.pinDotsView = pinDotsView;

        MaterialTextView resistanceView = (MaterialTextView) binding.i;
        Intrinsics.checkNotNullExpressionValue(resistanceView, "binding.lockTvResistance");
        this.resistanceView = resistanceView;

        ConstraintLayout numPadLayout = ((LockLayoutBinding) binding.e).numPadLayout;
        Intrinsics.checkNotNullExpressionValue(numPadLayout, "binding.lockLayout.numPadLayout");
        this.numPadLayout = numPadLayout;
    }

    public interface Listener {

        /**
         * Returning true counts as a successful unlock and resets the stored fail count to 0.
         */
        boolean verifyPin(String pin);

        void onPinSet(String pin);

        /**
         * Called with the typed PIN from BackupPinPad's option button, or with null from
         * onExtraKey.
         */
        void onBackupPinSet(String pin);

        void onBackupPinCreated(String pin);

        void onOptionClicked();
    }

    // Creates a PIN in two passes. The first four-digit entry is remembered and the pad cleared
    // for confirmation; a match is reported through onPinSet, and a mismatch restarts from the
    // first pass.
    public final class CreatePinPad extends PadHandler {

        /**
         * An empty string means the first pass is still pending.
         */
        public String firstPin = "";

        {
            // This runs after PadHandler's initializer, so it overrides the default title.
            titleView.setText(R.string.enter_new_pin_code);
            optionButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPinComplete() {
            // onPinComplete is called after every digit change, including backspace and clearPin,
            // so anything under four digits is ignored. maxLength stays 4 here, so four is also
            // the most.
            if (pinLength() < 4) return;
            boolean isFirstPassCompleted = firstPin.length() != 0;

            if (!isFirstPassCompleted) {
                firstPin = currentPin();
                titleView.setText(R.string.confirm_new_pin_code);
                // clearPin calls onPinComplete again, which returns early on the empty stack, so
                // firstPin survives.
                clearPin();
            } else {
                if (Intrinsics.areEqual(currentPin(), firstPin)) {
                    if (listener != null) listener.onPinSet(currentPin());
                } else {
                    firstPin = "";
                    titleView.setText(R.string.enter_new_pin_code);
                    clearPin();
                }
            }
        }
    }

    // region Backup PIN
    public class BackupPinPad extends PadHandler {

        {
            // Backup PINs have variable length. The option button acts as the confirm button and
            // appears once four digits are typed, while updateDots raises the limit up to 16.
            titleView.setText(R.string.input_backup_pin_code);

            int iconColor = androidx.core.content.ContextCompat.getColor(LockScreenController.this.context, R.color.strong_pin_code);

            // false selects the single-check icon, and the button is tinted with the strong
            // colour.
            styleButton(optionButton, iconColor, false);
        }

        @Override
        public final void onPinComplete() {
            // Nothing is submitted automatically; the user confirms with the option button.
            updateDoneButton();
        }

        public void updateDoneButton() {
            optionButton.setVisibility(pinLength() < 4 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onOptionClick() {
            if (listener != null) listener.onBackupPinSet(currentPin());
        }

        @Override
        public final void onExtraKey() {
            // Reports null in place of a PIN.
            if (listener != null) listener.onBackupPinSet(null);
        }

        @Override
        public final void updateDots() {
            // The limit is one more than the typed length, clamped to 4..16. With 0 to 3 digits it
            // stays 4, at 4 digits it becomes 5, and at 16 digits it stays 16, so the keys
            // disable. When the limit changes, the recursive call finds it equal and redraws the
            // dots, and updateButtons re-evaluates the keys against the new limit.
            int newMax = Math.min(Math.max(pinLength() + 1, 4), 16);
            if (newMax == maxLength) {
                super.updateDots();
            } else {
                maxLength = newMax;
                updateDots();
                updateButtons();
            }
        }

        /**
         * Resets the background to bg_digit, then tints it and the chosen check icon with SRC_IN,
         * which keeps each drawable's shape but replaces its colour. done picks the double-check
         * icon.
         */
        public final void styleButton(ImageView view, int color, boolean done) {
            Intrinsics.checkNotNullParameter(view, "<this>");
            view.setBackground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.bg_digit));

            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);

            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) bgDrawable.setColorFilter(colorFilter);

            Drawable fgDrawable = androidx.core.content.ContextCompat.getDrawable(view.getContext(),
                    done ? R.drawable.ic_double_done : R.drawable.ic_done);

            if (fgDrawable != null) fgDrawable.setColorFilter(colorFilter);
            view.setImageDrawable(fgDrawable);
        }
    }

    // Adds a strength readout. As the PIN grows from 4 to 8 digits, the option button shifts from
    // the poor colour to the strong one, and resistanceView shows a label from
    // pin_code_resistance.
    public final class CreateBackupPinPad extends BackupPinPad {

        {
            // This runs after BackupPinPad's initializer, and the updateDoneButton called here is
            // this class's override.
            resistanceView.setVisibility(View.VISIBLE);
            optionButton.setVisibility(View.VISIBLE);
            updateDoneButton();

            titleView.setText(R.string.create_backup_pin_code);
        }

        @Override
        public void updateDoneButton() {
            // Unlike the parent, this keeps the button visible and only disables it below four
            // digits.
            boolean enabled = pinLength() >= 4;
            optionButton.setEnabled(enabled);

            if (enabled) {
                int poorPinCodeColor = androidx.core.content.ContextCompat.getColor(context, R.color.poor_pin_code);
                int strongPinCodeColor = androidx.core.content.ContextCompat.getColor(context, R.color.strong_pin_code);

                // value is capped at 8 and range is always 8, so the blend spans 4 to 8 digits. At
                // 6 digits, alpha = (6-4)*255/4 = 127, roughly half strong over poor. From 8
                // digits on, alpha is 255 and done becomes true, which switches to the
                // double-check icon.
                int value = Math.min(8, pinLength());
                int range = Math.min(8, 16);
                int correctedValue = value - 4;
                int correctedRange = range - 4;
                int alpha = (correctedValue * 255) / correctedRange;

                int targetColor = androidx.core.graphics.ColorUtils.setAlphaComponent(strongPinCodeColor, alpha);
                int buttonColor = androidx.core.graphics.ColorUtils.compositeColors(targetColor, poorPinCodeColor);

                boolean done = correctedValue >= correctedRange;
                styleButton(optionButton, buttonColor, done);

                // Integer division gives one label per block of four digits: 4 to 7 digits use
                // index 0, 8 to 11 use 1, 12 to 15 use 2, and 16 uses 3. This branch needs at
                // least four digits, so the index is never negative.
                int index = ((pinLength() / 4) - 1);
                resistanceView.setText(resources.getStringArray(R.array.pin_code_resistance)[index]);
            } else {
                // Below four digits, both drawables are reset without a tint and the label is
                // cleared.
                optionButton.setBackground(androidx.core.content.ContextCompat.getDrawable(optionButton.getContext(), R.drawable.bg_digit));
                optionButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(optionButton.getContext(), R.drawable.ic_done));
                resistanceView.setText(null);
            }
        }

        @Override
        public void onOptionClick() {
            // Reports through onBackupPinCreated rather than the parent's onBackupPinSet.
            if (listener != null) listener.onBackupPinCreated(currentPin());
        }
    }
    // endregion

    public final class FingerprintPad extends PadHandler {

        {
            // This is the unlock mode. If failures are already recorded, the lockout is re-applied
            // on creation without an error mark, for whatever time remains since the last try.
            titleView.setText(R.string.enter_pin_code);

            if (getFailCount(LockScreenController.this) > 0) {
                applyFailDelay(false);
            }

            int iconColor = androidx.core.content.ContextCompat.getColor(context, R.color.fingerprint);

            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

            Drawable bgDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_digit);
            // Throws if bg_digit cannot be loaded. The icon and the background both get the
            // fingerprint colour.
            Intrinsics.checkNotNull(bgDrawable);
            bgDrawable.setColorFilter(colorFilter);

            optionButton.setColorFilter(colorFilter);
            optionButton.setBackground(bgDrawable);
        }

        @Override
        public void showFingerprintIcon() {
            optionButton.setVisibility(View.VISIBLE);
            optionButton.setImageResource(R.drawable.ic_fingerprint_large);
        }

        @Override
        public void showDotsIcon() {
            optionButton.setVisibility(View.VISIBLE);
            optionButton.setImageResource(R.drawable.ic_dots_grid_large);
        }

        @Override
        public void onPinComplete() {
            if (pinLength() < 4) return;

            // A missing listener yields null, which is not TRUE, so it counts as a failure.
            if (Intrinsics.areEqual(listener != null ? listener.verifyPin(currentPin()) : null, Boolean.TRUE)) {
                failCountStore.setValue(LockScreenController.this, properties[0], 0);
            } else {
                // The count stops at 10, which caps the lockout at 1000 * 1.5^10, about 57.7
                // seconds.
                int newFailCount = Math.min(10, getFailCount(LockScreenController.this) + 1);
                failCountStore.setValue(LockScreenController.this, properties[0], newFailCount);
                // The timestamp is written before applyFailDelay, so the elapsed time it measures
                // is near zero and the full delay applies. After a third straight failure that is
                // 1000 * 1.5^3 = 3375 ms.
                lastTryStore.setValue(LockScreenController.this, properties[1], System.currentTimeMillis());
                applyFailDelay(true);
            }
        }

        @Override
        public void onOptionClick() {
            if (listener != null) listener.onOptionClicked();
        }

        /**
         * visible=false disables the digit keys, swaps backspace for the timer, and restarts the
         * timer with the given duration. visible=true only reverses the visibility and enables the
         * digits.
         */
        public final void setPadVisible(boolean visible, long time) {
            setPadEnabled(visible);
            timer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            backspaceButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

            if (!visible) {
                timer.duration = time;
                timer.startTime = System.currentTimeMillis();
                timer.countDownTimer.cancel();
                timer.countDownTimer.start();
            }
        }

        public final void applyFailDelay(boolean wrong) {
            // Elapsed is measured from the last recorded failure, so a freshly built pad serves
            // only the rest of the lockout. With 4 failures the delay is 5062 ms, and 2000 ms
            // after the last try the pad stays locked for 3062 ms; once past the delay, the 1000
            // ms floor applies.
            long elapsed = System.currentTimeMillis() - ((Number) lastTryStore.getValue(LockScreenController.this, properties[1])).longValue();
            // The lockout grows by half with every failed attempt and lasts at least one second
            long delay = (int) (1000 * Math.pow(1.5, getFailCount(LockScreenController.this)));
            long time = Math.max(1000, delay - elapsed);

            // Set to false when the lockout is re-applied at construction.
            pinDotsView.setError(wrong);

            setPadVisible(false, time);

            // UnlockRunnable is posted on pinDotsView to run once the same time has passed.
            pinDotsView.postDelayed(new UnlockRunnable(this, LockScreenController.this), time);
        }
    }

    // Holds the state and wiring shared by all pads. Subclass initializers run after this one, so
    // this setup, including its calls to updateDots and updateButtons, happens first. An override
    // called from here, such as BackupPinPad.updateDots, sees only this class's fields.
    public abstract class PadHandler implements View.OnClickListener {
        /**
         * The number of digits allowed before the keys disable; BackupPinPad raises it up to 16.
         */
        public int maxLength = 4;

        /**
         * Typed digits in entry order. The top is the latest digit, which backspace pops.
         */
        public final Stack<Integer> digits = new Stack<>();

        public final ImageView optionButton;
        public final ImageView backspaceButton;
        public final TimerView timer;

        {
            optionButton = ((LockLayoutBinding) binding.e).lockIvOption;
            Intrinsics.checkNotNullExpressionValue(optionButton, "binding.lockLayout.lockIvOption");

            backspaceButton = ((LockLayoutBinding) binding.e).lockIvBackspace;
            Intrinsics.checkNotNullExpressionValue(backspaceButton, "binding.lockLayout.lockIvBackspace");

            timer = ((LockLayoutBinding) binding.e).lockVTimer;
            Intrinsics.checkNotNullExpressionValue(timer, "binding.lockLayout.lockVTimer");

            optionButton.setVisibility(View.INVISIBLE);
            timer.setVisibility(View.GONE);

            // A view holds one click listener, so the most recently constructed pad owns these
            // buttons and the digit keys.
            optionButton.setOnClickListener(this);
            backspaceButton.setOnClickListener(this);

            int iconColor = androidx.core.content.ContextCompat.getColor(backspaceButton.getContext(), R.color.red);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

            backspaceButton.setBackground(androidx.core.content.ContextCompat.getDrawable(backspaceButton.getContext(), R.drawable.bg_digit));
            Drawable bgDrawable = backspaceButton.getBackground();
            if (bgDrawable != null) bgDrawable.setColorFilter(colorFilter);

            Drawable fgDrawable = androidx.core.content.ContextCompat.getDrawable(backspaceButton.getContext(), R.drawable.ic_backspace_large);
            if (fgDrawable != null) fgDrawable.setColorFilter(colorFilter);
            backspaceButton.setImageDrawable(fgDrawable);

            updateDots();
            updateButtons();

            // Labels digit view i with i and routes its clicks and touches here.
            for (int i = 0, id = padDigitIds.length; i < id; i++) {
                int finalI = i;
                int digitId = padDigitIds[i];
                TextView textView = (TextView) LockScreenController.this.numPadLayout.findViewById(digitId);
                textView.setText(String.valueOf(finalI));
                textView.setOnClickListener(this);
                textView.setOnTouchListener(new PinTouchListener(LockScreenController.this));
            }
        }

        public final int pinLength() {
            return digits.size();
        }

        public final String currentPin() {
            StringBuilder builder = new StringBuilder();
            // Joins with no separator, prefix, postfix or limit, in push order, so pressing 1, 2,
            // 3, 4 gives "1234".
            kotlin.collections.CollectionsKt.joinTo(digits, builder, "", "", "", -1, "...", null);
            return builder.toString();
        }

        /**
         * Called after every push, pop and clear, not only when the pad is full, so
         * implementations check the length themselves.
         */
        public abstract void onPinComplete();

        public void updateDots() {
            LockScreenController.this.pinDotsView.setDots(this.maxLength, this.digits.size());
        }

        /**
         * No-op by default; BackupPinPad overrides it.
         */
        public void onExtraKey() {
        }

        /**
         * No-op by default; each mode except CreatePinPad overrides it.
         */
        public void onOptionClick() {
        }

        /**
         * Throws a checked Exception through sneakyThrow on every pad but FingerprintPad.
         */
        public void showFingerprintIcon() {
            try {
                throw new Exception();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public void showDotsIcon() {
            try {
                throw new Exception();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            switch (view.getId()) {
                case R.id.lock_iv_backspace:
                    // Backspace on an empty pad does nothing, and onPinComplete is not called.
                    if (!digits.isEmpty()) {
                        digits.pop();
                        updateDots();
                        updateButtons();
                        onPinComplete();
                    }
                    break;
                case R.id.lock_iv_option:
                    onOptionClick();
                    break;
                default:
                    // The view's position in padDigitIds is the digit pushed.
                    int digit = kotlin.collections.ArraysKt.indexOf(padDigitIds, view.getId());
                    // updateButtons already disables the keys at the limit, so this check only
                    // drops a click that still arrives.
                    if (digits.size() < maxLength) {
                        digits.push(digit);
                        updateDots();
                        updateButtons();
                        onPinComplete();
                    }
            }
        }

        public final void clearPin() {
            // Returning early means clearing an empty pad never calls onPinComplete.
            if (digits.isEmpty()) return;
            digits.clear();
            updateDots();
            updateButtons();
            onPinComplete();
        }

        public final void updateButtons() {
            // Keys stay enabled while there is room below maxLength, and backspace is enabled
            // whenever a digit exists. Disabled views are dimmed to half alpha.
            setPadEnabled(digits.size() < maxLength);
            backspaceButton.setEnabled(!digits.isEmpty());
            backspaceButton.setAlpha(backspaceButton.isEnabled() ? 1.0f : 0.5f);
        }

        public final void setPadEnabled(boolean enabled) {
            for (int i = 0, id = numPadLayout.getChildCount(); i < id; i++) {
                View view = numPadLayout.getChildAt(i);
                // Only children whose id is one of the ten digit ids are changed.
                if (kotlin.collections.ArraysKt.contains(padDigitIds, view.getId())) {
                    view.setEnabled(enabled);
                    view.setAlpha(enabled ? 1.0f : 0.5f);
                }
            }
        }

        // Rethrows the given throwable without declaring it
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    // Reads the stored fail count through the delegate keyed by properties[0]. It is static so the
    // inner pads can call it with the outer instance.
    public static final int getFailCount(LockScreenController controller) {
        return ((Number) controller.failCountStore.getValue(controller, properties[0])).intValue();
    }

    public final BooleanPreference failCountStore;

    public final BooleanPreference lastTryStore;

    // Kotlin property references passed to the preference delegates as the property argument:
    // index 0 for the int fail count and index 1 for the long last-try time.
    public static final KProperty[] properties;

    static {
        KProperty[] kProperties = new KProperty[2];
        MutablePropertyReference1Impl failCountRef = new MutablePropertyReference1Impl(LockScreenController.class, "failCount", "getFailCount()I", 0);
        kProperties[0] = failCountRef;
        MutablePropertyReference1Impl lastTryRef = new MutablePropertyReference1Impl(LockScreenController.class, "lastTry", "getLastTry()J", 0);
        kProperties[1] = lastTryRef;
        properties = kProperties;
    }
}
