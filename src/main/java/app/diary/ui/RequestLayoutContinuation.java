package app.diary.ui;

import androidx.recyclerview.widget.RecyclerView;

import j3.u_2;

import k3.m2_2;

@x6.e_2(c = "io.example.feelingsdiary.screen.diary.DiaryFragment$onViewCollect$4", f = "DiaryFragment.kt", l = {}, m = "invokeSuspend")
public final class RequestLayoutContinuation extends x6.h_2 implements d7.p_2 {
    public final DiaryFragment fragment;

    public RequestLayoutContinuation(DiaryFragment diaryFragment, v6.d_2<? super RequestLayoutContinuation> continuation) {
        super(2, (v6.d_2) continuation);
        this.fragment = diaryFragment;
    }

    @Override
    public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
        return (v6.d_2<t6.k_2>) (v6.d_2) new RequestLayoutContinuation(this.fragment, (v6.d_2) continuation);
    }

    @Override
    public Object c(Object obj, Object obj2) {
        v6.d_2 continuation = (v6.d_2) obj2;
        RequestLayoutContinuation requestLayoutContinuation = new RequestLayoutContinuation(this.fragment, continuation);
        t6.k_2 unit = t6.k_2.a;
        requestLayoutContinuation.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        u_2.r(obj);
        // Same precondition as the scroll handler: rvDiary must be set before this runs.
        RecyclerView rvDiary = this.fragment.rvDiary;
        if (rvDiary != null) {
            rvDiary.requestLayout();
            return t6.k_2.a;
        }
        // Reaching this point always ends in an exception.
        m2_2.h("rvDiary");
        throw null;
    }
}
