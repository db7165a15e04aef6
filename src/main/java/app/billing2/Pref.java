/*
 * Wraps one SharedPreferences key with typed read and write operations, with one nested subclass
 * per stored type: int, long, boolean, String and string set. Callers build a Pref through the
 * static factories or the subclass constructors, then pass a SharedPreferences instance on every
 * call, so a Pref holds no state but its key. Reads fall back to the caller's default when the key
 * is absent, and writes go out asynchronously through apply().
 */
package app.billing2;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class Pref<T> {

    /**
     * The sole identity of a preference: equals, hashCode and toString all use only this key.
     */
    public final String key;

    /**
     * Returns def when the key is missing, and no subclass substitutes a fallback of its own in
     * that case, so a null def yields null.
     */
    public abstract T read(SharedPreferences sharedPreferences, T def);

    public abstract void write(SharedPreferences sharedPreferences, T value);

    public static final class IntPref extends Pref<Integer> {

        public IntPref(String key) {
            super(key, null);
        }

        @Override
        public Integer read(SharedPreferences sharedPreferences, Integer def) {
            // The contains check makes an absent key return def itself, even when it is null; the
            // 0 passed to getInt only replaces a null def and is not returned, since the key is
            // present.
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getInt(key, def == null ? 0 : def);
            }

            return def;
        }

        @Override
        public void write(SharedPreferences sharedPreferences, Integer def) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this call sees the new value.
            sharedPreferences.edit().putInt(key, def).apply();
        }
    }

    public static final class LongPref extends Pref<Long> {

        public LongPref(String key) {
            super(key, null);
        }

        @Override
        public Long read(SharedPreferences sharedPreferences, Long def) {
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getLong(key, def == null ? 0L : def);
            }

            return def;
        }

        @Override
        public void write(SharedPreferences sharedPreferences, Long def) {
            sharedPreferences.edit().putLong(key, def).apply();
        }
    }

    public static final class BooleanPref extends Pref<Boolean> {
        public BooleanPref(String key) {
            super(key, null);
        }

        @Override
        public Boolean read(SharedPreferences sharedPreferences, Boolean def) {
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getBoolean(key, def == null ? false : def);
            }
            return def;
        }

        @Override
        public void write(SharedPreferences sharedPreferences, Boolean def) {
            sharedPreferences.edit().putBoolean(key, def).apply();
        }
    }

    public static final class StringPref extends Pref<String> {
        public StringPref(String key) {
            super(key, null);
        }

        @Override
        public String read(SharedPreferences sharedPreferences, String def) {
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getString(key, def);
            }
            return def;
        }

        @Override
        public void write(SharedPreferences sharedPreferences, String def) {
            sharedPreferences.edit().putString(key, def).apply();
        }
    }

    public static final class StringSetPref extends Pref<Set<String>> {
        public StringSetPref(String key) {
            super(key, null);
        }

        @Override
        public Set<String> read(SharedPreferences sharedPreferences, Set<String> def) {
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getStringSet(key, def);
            }
            return def;
        }

        @Override
        public void write(SharedPreferences sharedPreferences, Set<String> def) {
            sharedPreferences.edit().putStringSet(key, def).apply();
        }
    }

    public static final Pref<Integer> intPref(String key) {
        return new IntPref(key);
    }

    public static final Pref<Boolean> booleanPref(String key) {
        return new BooleanPref(key);
    }

    public static final Pref<String> stringPref(String key) {
        return new StringPref(key);
    }

    public static final Pref<Set<String>> stringSetPref(String key) {
        return new StringSetPref(key);
    }

    /**
     * The marker argument is ignored; only the key is stored.
     */
    public Pref(String key, kotlin.jvm.internal.DefaultConstructorMarker mark) {
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two Prefs with equal keys are equal whatever their subclass, so IntPref("a") equals
        // StringPref("a") and both act as the same key in a map or set.
        if (obj == null || !(obj instanceof Pref<?>)) {
            return false;
        }

        Pref<?> other = (Pref<?>)obj;
        return Intrinsics.areEqual(other.key, key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
