package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** A base class for adapters serving the screens.
 * Keeps the item holders by key
 */
public abstract class HolderAdapter<H extends ItemHolder> {
    @NonNull
    public final HashMap<Integer, H> holders = new HashMap<>();

    /**
     * Held weakly, so the adapter does not keep the listener alive. Starts as a reference to null,
     * so getListener returns null rather than throwing.
     */
    @Nullable
    public WeakReference<AdapterListener> listener = new WeakReference<>(null);

    /**
     * The same map as `holders`, not a copy; a change through either is seen by both.
     */
    @NonNull
    public final Map<Integer, H> holdersView = holders;

    /**
     * Passing null clears the listener; attachAdapter is called only for a non-null one.
     */
    public final void setListener(@Nullable AdapterListener listener) {
        this.listener = new WeakReference<>(listener);
        if (listener != null) listener.attachAdapter(this);
    }

    @Nullable
    public final AdapterListener getListener() {return listener.get();}

    /** setListener under the name the screen delegates call: attaches the screen's listener. */
    public final void attachView(@Nullable AdapterListener view) {
        setListener(view);
    }

    /** The attached screen listener (getListener), under the name the screen delegates read. */
    @Nullable
    public final AdapterListener getView() {
        return getListener();
    }

    @Nullable
    public abstract H createHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, int viewType);



}
