/*
 * Scrolls the diary fragment's RecyclerView back to its first row each time the collected flow
 * emits, ignoring the emitted value. invoke builds a fresh instance bound to the same fragment and
 * runs its body at once, since the body never suspends.
 */
package app.diary.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.example.feelingsdiary.screen.diary.DiaryFragment$onViewCollect$3", f = "DiaryFragment.kt", l = {}, m = "invokeSuspend")
public final class ScrollToTopContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DiaryFragment fragment;

    public ScrollToTopContinuation(DiaryFragment diaryFragment, kotlin.coroutines.Continuation<? super ScrollToTopContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = diaryFragment;
    }

    // create ignores the value it is given, because the body does not use it.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ScrollToTopContinuation(this.fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        ScrollToTopContinuation scrollToTopContinuation = new ScrollToTopContinuation(this.fragment, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        scrollToTopContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure, it is rethrown before the view is touched.
        ResultKt.throwOnFailure(obj);
        RecyclerView rvDiary = this.fragment.rvDiary;
        // Before the fragment sets rvDiary, this fails with Kotlin's uninitialized-property
        // exception naming rvDiary.
        if (rvDiary != null) {
            // Position 0 is the top of the list, and scrollToPosition jumps there without
            // animating.
            rvDiary.scrollToPosition(0);
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rvDiary");
        throw null;
    }
}
