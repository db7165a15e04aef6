/*
 * Handles the confirm press of a Material date picker in the editor. It reads the picked date from
 * the dialog and turns it into a Calendar in UTC, using the locale taken from the dialog's
 * resources. It hands that calendar to the presenter's time picker view model as a date update,
 * then saves a snapshot of the view model through the time picker's repository. The update has to
 * come before the save so that the snapshot holds the new date.
 */
package editor;

import android.content.res.Resources;

import app.editor.presenter.CalendarDateUpdater;
import app.editor.presenter.TimePickerListener;
import app.moods.AppUtilsKt;
import app.moods.RippleColorUtils;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickedListener implements MaterialPickerOnPositiveButtonClickListener {

  public final EditorFragment fragment;

  public final MaterialDatePicker dateDialog;

  public DatePickedListener(EditorFragment fragment, MaterialDatePicker dateDialog) {
    this.fragment = fragment;
    this.dateDialog = dateDialog;
  }

  @Override
  public final void onPositiveButtonClick(Object p1) {
    EditorFragment editorFragment = this.fragment;
    MaterialDatePicker dateDialog =  this.dateDialog;
    Intrinsics.checkNotNullParameter(editorFragment, "this$0");
    Intrinsics.checkNotNullParameter(dateDialog, "$dateDialog");
    EditorPresenter presenter = editorFragment.getPresenter();
    Objects.requireNonNull(presenter);
    Intrinsics.checkNotNullParameter(dateDialog, "view");
    TimePickerListener timePicker = presenter.timePicker;
    Objects.requireNonNull(timePicker);
    Intrinsics.checkNotNullParameter(dateDialog, "view");
    Resources resources = dateDialog.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
    Locale locale = AppUtilsKt.getLocale(resources);
    // The selection is a UTC millisecond value, so reading it through a UTC calendar keeps the
    // picked day from shifting with the device's time zone.
    Calendar cal = Calendar.getInstance(RippleColorUtils.INSTANCE.getUTC(), locale);
    Object object = dateDialog.getSelection();
    // getSelection returns an object that is cast and unboxed next, so a null selection throws
    // here instead.
    Intrinsics.checkNotNull(object);
    long longval =  ((Number) object).longValue();
    cal.setTimeInMillis(longval);
    timePicker.viewModel.updateDate(new CalendarDateUpdater(cal));
    timePicker.repository.save(timePicker.viewModel.snapshot());
  }
}
