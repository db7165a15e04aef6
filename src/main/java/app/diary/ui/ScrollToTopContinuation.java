package app.diary.ui;

import androidx.recyclerview.widget.RecyclerView;

import j3.u_2;

import k3.m2_2;

@x6.e_2(c = "io.example.feelingsdiary.screen.diary.DiaryFragment$onViewCollect$3", f = "DiaryFragment.kt", l = {}, m = "invokeSuspend")
public final class ScrollToTopContinuation extends x6.h_2 implements d7.p_2 {
    public final DiaryFragment fragment;

    public ScrollToTopContinuation(DiaryFragment diaryFragment, v6.d_2<? super ScrollToTopContinuation> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = diaryFragment;
    }

    @Override
    public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
        return (v6.d_2<t6.k_2>) (v6.d_2) new ScrollToTopContinuation(this.fragment, (v6.d_2) continuation);
    }

    @Override
    public Object c(Object obj, Object obj2) {
        v6.d_2 continuation = (v6.d_2) obj2;
        ScrollToTopContinuation scrollToTopContinuation = new ScrollToTopContinuation(this.fragment, continuation);
        t6.k_2 unit = t6.k_2.a;
        scrollToTopContinuation.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        // rvDiary is read when the event arrives, so the view must already be bound.
        u_2.r(obj);
        RecyclerView rvDiary = this.fragment.rvDiary;
        if (rvDiary != null) {
            rvDiary.n0(0);
            return t6.k_2.a;
        }
        // An unset rvDiary ends in an exception here and never returns normally.
        m2_2.h("rvDiary");
        throw null;
    }
}
