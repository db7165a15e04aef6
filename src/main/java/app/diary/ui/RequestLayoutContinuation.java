/*
 * Asks the diary fragment's RecyclerView to lay itself out again each time the collected flow
 * emits, ignoring the emitted value. invoke builds a fresh instance bound to the same fragment and
 * runs its body at once, since the body never suspends.
 */
package app.diary.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.example.feelingsdiary.screen.diary.DiaryFragment$onViewCollect$4", f = "DiaryFragment.kt", l = {}, m = "invokeSuspend")
public final class RequestLayoutContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DiaryFragment fragment;

    public RequestLayoutContinuation(DiaryFragment diaryFragment, kotlin.coroutines.Continuation<? super RequestLayoutContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = diaryFragment;
    }

    // create ignores the value it is given, because the body does not use it.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RequestLayoutContinuation(this.fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        RequestLayoutContinuation requestLayoutContinuation = new RequestLayoutContinuation(this.fragment, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        requestLayoutContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure, it is rethrown before the view is touched.
        ResultKt.throwOnFailure(obj);
        RecyclerView rvDiary = this.fragment.rvDiary;
        // rvDiary stays null until the fragment sets it. A call before then fails with Kotlin's
        // uninitialized-property exception naming rvDiary, not with a plain NullPointerException.
        if (rvDiary != null) {
            rvDiary.requestLayout();
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rvDiary");
        // Not reached, because the call above always throws.
        throw null;
    }
}
