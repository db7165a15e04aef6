/*
 * Turns string resource ids into text and emits that text on one shared flow, reading Resources
 * through the delegate taken from AppStore. PROPERTIES holds the property reference that the
 * delegate needs on each read.
 */
package app.channels;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.settings.AppStore;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.ui.StrongPropertyRef;
import kotlin.reflect.KProperty;
import flow.SharedFlowFactoryKt;

import java.util.Objects;

public final class TextResourceState {
    public static final KProperty[] PROPERTIES;
    public final MutableSharedFlow<String> text = SharedFlowFactoryKt.createSharedFlow(true);
    /** The same flow under the name other callers use. */
    public final MutableSharedFlow<String> messages = text;
    /**
     * Shared with the AppStore passed in, so every call gets its resources from the store's
     * delegate.
     */
    public final StrongPropertyRef resourcesDelegate;

    static {
        // Property metadata for the delegated "resources" value.
        KProperty[] array = new KProperty[1];
        PropertyReference1Impl resourcesProperty = new PropertyReference1Impl(TextResourceState.class, "resources", "getResources()Landroid/content/res/Resources;", 0);
        Objects.requireNonNull(Reflection.property1(resourcesProperty));
        array[0] = resourcesProperty;
        PROPERTIES = array;
    }

    public TextResourceState(AppStore store) {
        this.resourcesDelegate = store.resourcesDelegate;
    }

    /**
     * Looks up the resource text by id on each call and emits it on text, which messages also
     * exposes. A non-null check runs on the result before the emit.
     */
    public final void loadString(int i) {
        MutableSharedFlow<String> mutableFlow = this.text;
        String string = ((Resources) this.resourcesDelegate.getValue(this, PROPERTIES[0])).getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(stringId)");
        SharedFlowFactoryKt.emitValue(mutableFlow, string);
    }
}
