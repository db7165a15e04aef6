package app.ui;

import app.util.function.g_2;

import k3.m2_2;

/**
 * Holds its value strongly, so it stays reachable as long as this object does; the receiver
 * argument is ignored.
 */
public final class StrongPropertyRef<T> {
    public T value;
    public StrongPropertyRef() {
        this.value = null;
    }
    public StrongPropertyRef(T t) {
        this.value = t;
    }

    public final Object getValue(Object receiver, g_2 property) {
        m2_2.e(property, "property");
        return value;
    }
}
