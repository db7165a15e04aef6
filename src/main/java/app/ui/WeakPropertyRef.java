package app.ui;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds its value weakly; get returns null until set is called, or once the value has been
 * collected.
 */
public final class WeakPropertyRef<T> extends WeakRef<T> {
    // The initial value is not kept; the reference starts out empty.
    public WeakPropertyRef(Object value, int mask) {
        super(null);
    }
    public WeakPropertyRef(T value) {
        super(null);
    }

    @Override
    public T get() {
        return ref.get();
    }

    /**
     * Replaces the reference, so the previously held value is no longer reachable through this
     * object.
     */
    /** The same as set, under the name the view models call. */
    public void setValue(T value) {
        set(value);
    }

    public void set(T value) {
        WeakReference<T> reference = new WeakReference<T>(value);
        Intrinsics.checkNotNullParameter(reference, "<set-?>");
        ref = reference;
    }
}
