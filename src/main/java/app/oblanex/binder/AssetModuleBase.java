/*
 * Abstract base for the asset module service stub, passing null to BinderStub and defining
 * DEFAULT_FLAGS as 0.
 */
package app.oblanex.binder;

public abstract class AssetModuleBase extends BinderStub implements AssetModuleService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AssetModuleBase() {
        super(null);
    }
}
