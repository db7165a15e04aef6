package app.diary.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every override forwards to the same callback and ignores positions, counts and payload, so the
 * callback runs once per notification of any kind.
 */
public final class DiaryAdapterObserver extends RecyclerView.g_2 {
    public final d7.a_2<t6.k_2> onChangedCallback;

    public DiaryAdapterObserver(d7.a_2<t6.k_2> onChangedCallback) {
        this.onChangedCallback = onChangedCallback;
    }

    @Override
    public void a() {
        this.onChangedCallback.a();
    }

    @Override
    public void b(int positionStart, int itemCount) {
        this.onChangedCallback.a();
    }

    @Override
    public void c(int positionStart, int itemCount, Object payload) {
        this.onChangedCallback.a();
    }

    @Override
    public void d(int positionStart, int itemCount) {
        this.onChangedCallback.a();
    }

    @Override
    public void e(int fromPosition, int toPosition, int itemCount) {
        this.onChangedCallback.a();
    }

    @Override
    public void f(int positionStart, int itemCount) {
        this.onChangedCallback.a();
    }
}
