package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import app.ui.sheet.AsyncInflater;

/**
 * Keeps a layout inflated ahead of time in AsyncInflater.viewCache, under its layout id, for the
 * screen that shows it next.
 */
public final class InflateTask implements AsyncLayoutInflater.OnInflateFinishedListener {
    public final int layoutId;
    public final int kind;

    public InflateTask(int layoutId, int kind) {
        this.layoutId = layoutId;
        this.kind = kind;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        AsyncInflater.viewCache.put(layoutId, view);
    }
}
