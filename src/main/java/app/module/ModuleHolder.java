package app.module;

/**
 * Dagger module of the stores, the channels and several screens (main, diary, search, preferences,
 * tips), merged into one class. The factories only check it for null; id is the merged module's
 * number.
 */
public final class ModuleHolder {
    public final int id;

    public ModuleHolder(int id) {
        this.id = id;
    }
}
