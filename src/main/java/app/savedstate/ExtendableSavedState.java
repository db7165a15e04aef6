/*
 * Saves a keyed map of Bundles alongside a parent saved state so both travel in one Parcel.
 * writeToParcel writes, in order, the super state, the entry count, all keys as one string array,
 * and all values as one typed Bundle array. The private constructor reads the count and the arrays
 * back in that same order and pairs key i with value i. CREATOR sends both parcel-reading paths to
 * that constructor, passing a null class loader when none is given.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import collection.StateMap;
import viewstate.SavedStateBase;

/** A container for saved states of other views
 *
 */
public class ExtendableSavedState extends SavedStateBase {
    /**
     * Maps each key to a Bundle of saved state. It starts empty from the public constructor and is
     * filled by callers before writing.
     */
    public final StateMap<String, Bundle> states;

    public ExtendableSavedState(@NonNull Parcelable superState) {
        super(superState);
        states = new StateMap<>();
    }

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        // Parcels carry no field tags, so these reads must match writeToParcel's writes exactly in
        // order and type.
        final int size = source.readInt();
        final String[] keys = new String[size];
        // readStringArray fills a preallocated array, which is why both arrays are sized from the
        // count written just before them.
        source.readStringArray(keys);
        final Bundle[] values = new Bundle[size];
        source.readTypedArray(values, Bundle.CREATOR);

        states = new StateMap<>(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], values[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
        final int size = states.size;
        dest.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] values = new Bundle[size];
        // Copying by index keeps keys[i] and values[i] aligned, which is the pairing the reading
        // constructor relies on.
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    /** Representation of state as string */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{")
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append(" states=")
                .append(states)
                .append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
                    return new ExtendableSavedState(source, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel source) {
                    return new ExtendableSavedState(source, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };


}
