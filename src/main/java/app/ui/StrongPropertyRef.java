/*
 * Holds one value by strong reference and exposes it through the getValue and setValue pair used
 * for Kotlin property delegation. The receiver is ignored, and only the property argument is
 * null-checked.
 */
package app.ui;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class StrongPropertyRef<T> {
    public T value;
    public StrongPropertyRef() {
        this.value = null;
    }
    public StrongPropertyRef(T t) {
        this.value = t;
    }

    public final T getValue(Object receiver, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return value;
    }

    public final void setValue(Object receiver, KProperty property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.value = value;
    }
}
