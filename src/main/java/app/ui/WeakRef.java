/*
 * Holds a value only weakly, so get returns null once the referent is collected. getValue makes
 * the class usable as a read-only Kotlin property delegate.
 */
package app.ui;

import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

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

    public final T getValue(Object receiver, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return get();
    }
}
