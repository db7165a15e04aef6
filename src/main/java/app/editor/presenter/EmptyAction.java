/*
 * Zero-argument lambda that only returns Unit. The shared INSTANCE lets callers reuse one object
 * instead of allocating a new no-op each time.
 */
package app.editor.presenter;

/**
 * Action that does nothing.
 */
public final class EmptyAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
