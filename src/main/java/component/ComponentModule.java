package component;

/**
 * Dagger module of the app's services and of several screens (app, editor, people, tags, catalog,
 * main catalog), merged into one class. The factories only check it for null; id is the merged
 * module's number.
 */
public final class ComponentModule {
    public final int id;

    public ComponentModule(int id) {
        this.id = id;
    }
}
