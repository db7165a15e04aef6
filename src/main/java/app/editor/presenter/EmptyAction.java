package app.editor.presenter;

/**
 * Action that does nothing.
 */
public final class EmptyAction extends e7.k_2 implements d7.a_2<t6.k_2> {

    /**
     * Shared instance; the action holds no state, so one copy serves every caller.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public t6.k_2 a() {
        return t6.k_2.a;
    }
}
