/*
 * Keeps one f0_2 per UUID in map c, which entries fill on demand. When j() runs, a() is called on
 * every stored value and the map is then emptied, and toString() lists the keys currently held.
 */
package androidx.navigation;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

public class NavControllerViewModel extends d0_2 {

    public final HashMap<UUID, f0_2> c;

    public static final e0_2.b_2 d = new e0_2.b_2() {
        @Override
        public <T extends d0_2> T a(Class<T> modelClass) {
            // Ignores modelClass and always builds a new, empty instance.
            return (T) new NavControllerViewModel();
        }
    };

    public NavControllerViewModel() {
        c = new HashMap<>();
    }

    @Override
    public void j() {
        for (f0_2 viewModelStore : c.values()) {
            viewModelStore.a();
        }
        c.clear();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NavControllerViewModel{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("} ViewModelStores (");
        Iterator<UUID> iterator = c.keySet().iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                // The separator is written only when another key follows, so a single key gives no
                // trailing comma.
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }
}
