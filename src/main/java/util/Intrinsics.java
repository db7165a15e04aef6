package util;

/**
 * Dagger module of the database and several screens (curtain, tips, person, root activity),
 * merged into one class. The factories only check it for null; id is the merged module's number.
 */
public final class Intrinsics {
    public final int id;

    public Intrinsics(int id) {
        this.id = id;
    }
}
