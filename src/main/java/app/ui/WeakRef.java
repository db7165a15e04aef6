package app.ui;

import app.util.function.g_2;

import java.lang.ref.WeakReference;

import k3.m2_2;

/**
 * Holds its value weakly, so get and getValue may return null once the value has been collected.
 */
public class WeakRef<T> {
    public WeakReference<T> ref;

    public WeakRef() {
        this(null);
    }
    public WeakRef(T value) {
        this.ref = new WeakReference<T>(value);
    }

    public T get() {
        return ref.get();
    }

    public final T getValue(Object receiver, g_2<?> property) {
        m2_2.e(property, "property");
        return get();
    }
}
