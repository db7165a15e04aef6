/*
 * Edits one reminder in a curtain view, whether it is new or already exists. The constructor fills
 * the time picker, the week days and the enabled toggle from the given item, or from defaults when
 * there is none, and routes four clickable views to one click handler. The handler dispatches on
 * view id. Tapping remove arms the action button and launches a coroutine kept in reminderJob on
 * the main-thread scope. While that job is active the action button deletes the original item.
 * Otherwise it builds a fresh item from the widgets and passes it to onSave with the original.
 */
package reminder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.l_2;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import app.catalog3.ViewClickHandler;

import com.google.android.material.button.MaterialButton;

import io.prirerix.feelingsdiary.databinding.CurtainReminderBinding;

import app.insets.InsetsPaddingListener;
import app.insets.WindowInsetsListener;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.WeekDaysView;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.reminders.ReminderItem;

import app.moods.AppUtilsKt;

import app.ui2.ItemHolder;

public final class ReminderEditor extends ItemHolder {
    public final CurtainReminderBinding binding;
    /**
     * Null when a new reminder is being created, and it is handed to the listener as it is.
     */
    public final ReminderItem originalItem;
    public final EditorListener  listener;
    /**
     * One instance serves all four click listeners, and the view id decides the action.
     */
    public final KFunction<Unit>   clickHandler = new ReminderClickHandler(this);

    /**
     * Bound to the main dispatcher so the launched coroutine can work on the views.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    /**
     * Null until the first remove tap, and whether it is active is the flag that makes the action
     * button delete instead of save.
     */
    public Job reminderJob;
    public ReminderItem currentItem;

    public ReminderEditor(@NonNull CurtainReminderBinding binding,
                   @Nullable ReminderItem  reminderItem,
                   @NonNull EditorListener listener) {
        // mask 2: the boolean argument keeps its default
        super((FrameLayout) binding.root, false, 2);

        this.binding = binding;
        originalItem = reminderItem;
        this.listener = listener;

        // For a new reminder the time comes from whatever the picker shows before it is
        // configured, and the setCurrentHour and setCurrentMinute calls below then write the same
        // values back.
        if (reminderItem == null) {
            // mask 127: every day keeps its default
            final ReminderItem.WeekDays days = new ReminderItem.WeekDays(false, false, false, false, false, false, false, 127);
            final Integer hour = ((TimePicker) binding.reminderTimePicker).getCurrentHour();
            final Integer min  = ((TimePicker) binding.reminderTimePicker).getCurrentMinute();
            reminderItem = new ReminderItem(days, hour, min, true);
        }
        currentItem = reminderItem;

        final FrameLayout root = (FrameLayout) binding.root;
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener(null, null));
        // the last argument is the mask of the flags that keep their defaults
        final InsetsPaddingListener.Companion insets = InsetsPaddingListener.Companion;
        InsetsPaddingListener.Companion.attach((NestedScrollView) binding.reminderNsv, false, true, false, true, false);
        InsetsPaddingListener.Companion.attach((FrameLayout) ((l_2) binding.curtainFooter).a, false, false, false, true, false);

        final Context context = root.getContext();
        ((TimePicker) binding.reminderTimePicker).setIs24HourView(DateFormat.is24HourFormat(context));
        ((AppCompatImageView) binding.reminderIvSound).setOnClickListener(new ViewClickHandler(clickHandler, 1));
        ((AppCompatImageView) binding.reminderIvRemove).setOnClickListener(new ViewClickHandler(clickHandler, 2));
        ((MaterialButton) binding.reminderBtnAction).setOnClickListener(new ViewClickHandler(clickHandler, 3));
        ((AppCompatImageView) ((l_2) binding.curtainFooter).b).setOnClickListener(new ViewClickHandler(clickHandler, 4));

        ((MaterialButton) binding.reminderBtnAction).setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.background_removable));
        // An alpha of 200 out of 255 leaves the footer about 78% opaque over the scrolled content.
        final int colorBackground = ColorUtils.setAlphaComponent(AppUtilsKt.getThemeColor(context, android.R.attr.colorBackground), 200);
        ((FrameLayout) ((l_2) binding.curtainFooter).a).setBackgroundColor(colorBackground);

        ((TimePicker) binding.reminderTimePicker).setCurrentHour(reminderItem.hour);
        ((TimePicker) binding.reminderTimePicker).setCurrentMinute(reminderItem.minute);
        ((WeekDaysView) binding.reminderWdv).setDays(reminderItem.days);
        ((AppCompatToggleButton) binding.reminderTbEnabled).setChecked(reminderItem.enabled);
    }

    /**
     * onSave gets originalItem, which is null for a new reminder, together with a newly built
     * item, and the listener decides how to store them.
     */
    public interface EditorListener {
        void onSound();
        void onSave(ReminderItem oldItem, ReminderItem reminder);
        void onReminderDeleted(ReminderItem item);
        void onBack();
    }

    public static final class ReminderClickHandler extends FunctionReferenceImpl implements Function1 {

        public ReminderClickHandler(Object receiver) {
            // Arity 1, with the editor as receiver, so invoke reads the editor's fields through
            // receiver.
            super(1, receiver, ReminderEditor.class, "onClick", "onClick(Landroid/view/View;)V", 0);
        }

        @Override
        public Object invoke(Object v) { final View view = (View) v;
            // Any id not listed falls through, does nothing and still returns Unit.
            switch (view.getId()) {
                case R.id.reminder_iv_sound:
                    ((ReminderEditor) receiver).listener.onSound();
                    break;
                case R.id.reminder_iv_remove:
                    // Cancelling the earlier job makes a repeated tap restart the window instead
                    // of running two coroutines at once.
                    if (((ReminderEditor) receiver).reminderJob != null)
                        ((ReminderEditor) receiver).reminderJob.cancel(null);

                    final MaterialButton buttonAction = (MaterialButton) ((ReminderEditor) receiver).binding.reminderBtnAction;
                    buttonAction.setActivated(true);
                    buttonAction.setText(R.string.remove);
                    ((ReminderEditor) receiver).reminderJob =
                            BuildersKt.launch(((ReminderEditor) receiver).scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveButtonResetCoroutine(((ReminderEditor) receiver), null));
                    break;
                case R.id.reminder_btn_action:
                    // A tap on the action button before the job ends deletes the reminder. Once
                    // the job has finished or been cancelled, the same tap saves it.
                    final boolean isRemoval = ((ReminderEditor) receiver).reminderJob != null && ((ReminderEditor) receiver).reminderJob.isActive();

                    if (isRemoval) {
                        ((ReminderEditor) receiver).listener.onReminderDeleted(((ReminderEditor) receiver).originalItem);
                    } else {
                        final ReminderItem.WeekDays days = ((WeekDaysView) ((ReminderEditor) receiver).binding.reminderWdv).get();
                        final Integer hour = ((TimePicker) ((ReminderEditor) receiver).binding.reminderTimePicker).getCurrentHour();
                        final Integer min  = ((TimePicker) ((ReminderEditor) receiver).binding.reminderTimePicker).getCurrentMinute();
                        final boolean enabled = ((AppCompatToggleButton) ((ReminderEditor) receiver).binding.reminderTbEnabled).isChecked();

                        // A new item is always built and originalItem is left unchanged, so the
                        // listener gets both versions.
                        final ReminderItem editedReminder = new ReminderItem(days, hour, min, enabled);
                        ((ReminderEditor) receiver).listener.onSave(((ReminderEditor) receiver).originalItem, editedReminder);
                    }
                    break;
                case R.id.btn_back:
                    ((ReminderEditor) receiver).listener.onBack();
                    break;
            }
            // Function1 must return a value, so Unit is returned for every id.
            return Unit.INSTANCE;
        }
    }
}
