package app.ui.sheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.callbacks.InflateTask;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import kotlin.LazyKt;

public final class AsyncInflater {
    public final Lazy inflaterLazy;
    public static final HashMap<Integer, View> viewCache = new HashMap<>();
    /** The same cache, under the name the editor screen reads it. */
    public static final HashMap<Integer, View> cache = viewCache;

    public AsyncInflater(Context context) {
        // The inflater is built on the first inflateAsync call, not in the constructor.
        this.inflaterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InflaterFactory(context));
    }

    public final void inflateAsync(int parentLayout, ViewGroup parentView) {
        AsyncLayoutInflater asyncLayoutInflater = (AsyncLayoutInflater) this.inflaterLazy.getValue();
        InflateTask callback = new InflateTask(parentLayout, 1);
        Objects.requireNonNull(asyncLayoutInflater);

        asyncLayoutInflater.inflate(parentLayout, parentView, callback);
    }

    /**
     * inflateAsync, under the name the editor screen calls: prepares the next instance of the
     * layout in the background.
     */
    public final void prefetch(int parentLayout, ViewGroup parentView) {
        inflateAsync(parentLayout, parentView);
    }
}
