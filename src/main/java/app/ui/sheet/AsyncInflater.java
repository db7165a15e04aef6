package app.ui.sheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Objects;

import app.base.Lazy;
import app.base.LazyThreadSafetyMode;
import app.callbacks.InflateTask;
import app.inflater.AsyncLayoutInflater;
import app.module.Delay;

public final class AsyncInflater {
    public final Lazy inflaterLazy;
    public static final HashMap<Integer, View> viewCache = new HashMap<>();

    public AsyncInflater(Context context) {
        // The inflater is built on the first inflateAsync call, not in the constructor.
        this.inflaterLazy = Delay.lazy(LazyThreadSafetyMode.NONE, new InflaterFactory(context));
    }

    public final void inflateAsync(int parentLayout, ViewGroup parentView) {
        AsyncLayoutInflater asyncLayoutInflater = (AsyncLayoutInflater) this.inflaterLazy.getValue();
        InflateTask callback = new InflateTask(parentLayout, 1);
        Objects.requireNonNull(asyncLayoutInflater);

        // Reuse a pooled request when one is available.
        AsyncLayoutInflater.InflateRequest request = (AsyncLayoutInflater.InflateRequest) asyncLayoutInflater.inflateThread.requestPool.acquire();
        if (request == null) {
            request = new AsyncLayoutInflater.InflateRequest();
        }

        // Every field is set, because a pooled request may still hold values from its last use.
        request.inflater = asyncLayoutInflater;
        request.resId = parentLayout;
        request.parent = parentView;
        request.callback = callback;
        AsyncLayoutInflater.InflateThread inflate = asyncLayoutInflater.inflateThread;
        Objects.requireNonNull(inflate);
        try {
            // put may wait for queue space. An interrupt is rethrown unchecked with the cause
            // kept.
            inflate.queue.put(request);
        } catch (InterruptedException e) {
            throw new RuntimeException("Failed to enqueue async inflate request", e);
        }
    }
}
