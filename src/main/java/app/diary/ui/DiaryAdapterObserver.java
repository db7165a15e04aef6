/*
 * Forwards every kind of RecyclerView adapter change (a full change, a range change with or
 * without payload, an insertion, a move or a removal) to one callback. The owner therefore reacts
 * the same way to each one.
 */
package app.diary.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class DiaryAdapterObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Runs once for each notification; the positions, counts and payloads given to the overrides
     * are not passed on.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onChangedCallback;

    public DiaryAdapterObserver(kotlin.jvm.functions.Function0<kotlin.Unit> onChangedCallback) {
        this.onChangedCallback = onChangedCallback;
    }

    @Override
    public void onChanged() {
        this.onChangedCallback.invoke();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        this.onChangedCallback.invoke();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.onChangedCallback.invoke();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.onChangedCallback.invoke();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        this.onChangedCallback.invoke();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        this.onChangedCallback.invoke();
    }
}
