/*
 * Coroutine body that receives a Calendar and shows it on the editor fragment's date and time
 * buttons. invoke builds a fresh instance bound to the same fragment, stores the value in L$0 and
 * runs invokeSuspend at once; create does the same but does not run it. Both formatters use the
 * locale taken from the fragment's resources and the Calendar's own time zone. A button that is
 * still null raises an uninitialized-property exception.
 */
package editor;

import android.content.res.Resources;
import android.widget.Button;

import app.moods.AppUtilsKt;
import kotlin.jvm.functions.Function2;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.editor.EditorFragment$onViewCollect$4", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class EditorDateTimeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted value from create or invoke until invokeSuspend reads it back.
    public Object L$0;
    public final EditorFragment fragment;

    public EditorDateTimeCollector(EditorFragment fragment, Continuation<? super EditorDateTimeCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EditorDateTimeCollector editorDateTimeCollector = new EditorDateTimeCollector(this.fragment, (Continuation) continuation);
        editorDateTimeCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) editorDateTimeCollector;
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        Calendar calendar = (Calendar) obj;
        Continuation continuation = (Continuation) obj2;
        EditorDateTimeCollector editorDateTimeCollector = new EditorDateTimeCollector(this.fragment, continuation);
        editorDateTimeCollector.L$0 = calendar;
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, so invoke always returns Unit.
        editorDateTimeCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        Calendar calendar = (Calendar) this.L$0;
        EditorFragment editorFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(calendar, "it");
        Resources resources = editorFragment.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        Locale stringLocale = AppUtilsKt.getLocale(resources);
        // The pattern gives a two-digit day, the full month name and a four-digit year, then the
        // full weekday name. The names come out in the resource locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy, EEEE", stringLocale);
        // Without this the formatter would use the device's default zone. A Calendar set to
        // another zone could then show a different hour or even a different day.
        dateFormat.setTimeZone(calendar.getTimeZone());
        Button appBtn = editorFragment.btnDate;
        if (appBtn != null) {
            appBtn.setText(dateFormat.format(calendar.getTime()));
            // With 12-hour "hh" the hours run 1 to 12. For example, 14:05 shows as "02:05 PM" and
            // 12:30 as "12:30 PM".
            SimpleDateFormat timeFormat = new SimpleDateFormat(editorFragment.is24HourFormat ? "HH:mm" : "hh:mm a", stringLocale);
            // Uses the same zone as the date so the two buttons always describe the same instant.
            timeFormat.setTimeZone(calendar.getTimeZone());
            Button button = editorFragment.btnTime;
            if (button != null) {
                button.setText(timeFormat.format(calendar.getTime()));
                return Unit.INSTANCE;
            }
            // btnDate has already been updated by this point, so a missing btnTime leaves the date
            // text set and then throws.
            Intrinsics.throwUninitializedPropertyAccessException("btnTime");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnDate");
        throw null;
    }
}
