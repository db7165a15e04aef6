/*
 * Represents one entry with its own id, destination, arguments and context, acting as lifecycle,
 * saved-state and view-model-store owner. Its store comes from the shared NavControllerViewModel
 * map under the entry's UUID and is created on first request. Its factory is built once from the
 * application context, the entry and its arguments. b() moves the entry's registry d to whichever
 * of the host state g and the maximum state h has the lower ordinal.
 */
package androidx.navigation;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;

import java.util.UUID;

public final class e_2 implements androidx.lifecycle.p_2,
        g0_2, androidx.lifecycle.i_2, androidx.savedstate.c_2 {

    public Bundle c;

    public final Context a;

    public androidx.lifecycle.j_2.c_2 g;

    public final j_2 b;

    public final UUID f;

    public final androidx.lifecycle.q_2 d;

    public androidx.lifecycle.j_2.c_2 h;

    public NavControllerViewModel i;

    public e0_2.b_2 j;

    public final androidx.savedstate.b_2 e;

    public e_2(Context context, j_2 destination, Bundle arguments, androidx.lifecycle.p_2 owner,
               NavControllerViewModel viewModel, UUID id, Bundle savedState) {
        this.d = new androidx.lifecycle.q_2(this);
        this.e = new androidx.savedstate.b_2(this);
        this.g = androidx.lifecycle.j_2.c_2.CREATED;
        this.h = androidx.lifecycle.j_2.c_2.RESUMED;
        this.a = context;
        this.f = id;
        this.b = destination;
        this.c = arguments;
        this.i = viewModel;
        // Saved state is restored during construction; the five-argument constructor passes null
        // here.
        e.a(savedState);
        if (owner != null) {
            // g starts as CREATED and, when an owner is given, takes the c field of owner.a() cast
            // to q_2.
            this.g = ((androidx.lifecycle.q_2) owner.a()).c;
        }
    }

    @Override
    public androidx.lifecycle.j_2 a() {
        return this.d;
    }

    @Override
    public androidx.savedstate.a_2 e() {
        return this.e.b;
    }

    @Override
    public e0_2.b_2 v() {
        e0_2.b_2 factory = this.j;
        if (factory != null) {
            return factory;
        }
        // Built on the first call and cached in j, so later calls return the same factory; the
        // application context is cast to Application.
        e0_2.b_2 createdFactory = new b0_2(
                (Application) this.a.getApplicationContext(), this, this.c);
        this.j = createdFactory;
        return createdFactory;
    }

    @Override
    public f0_2 q() {
        if (this.i == null) {
            // Without the shared view model there is no map to hold this entry's store.
            throw new IllegalStateException("You must call setViewModelStore() on your " +
                    "NavHostController before accessing the ViewModelStore of a navigation graph.");
        }
        UUID entryId = this.f;
        f0_2 store = this.i.c.get(entryId);
        // A store is created on first access and put under this entry's id, so repeated calls
        // return the same store until the view model's j() clears the map.
        if (store == null) {
            store = new f0_2();
            i.c.put(entryId, store);
        }
        return store;
    }

    public e_2(Context context, j_2 destination, Bundle arguments,
               androidx.lifecycle.p_2 hostLifecycleOwner, NavControllerViewModel navViewModel) {
        // Generates a fresh random id and passes no saved state.
        this(context, destination, arguments, hostLifecycleOwner, navViewModel, UUID.randomUUID(), null);
    }

    // Moves the lifecycle to the lower of the current state and the maximum state.
    public void b() {
        androidx.lifecycle.q_2 lifecycleRegistry;
        androidx.lifecycle.j_2.c_2 state;
        // Compares by ordinal and passes the lower state to i(); on a tie h is used, which holds
        // the same state.
        if (this.g.ordinal() < this.h.ordinal()) {
            lifecycleRegistry = this.d;
            state = this.g;
        } else {
            lifecycleRegistry = this.d;
            state = this.h;
        }
        lifecycleRegistry.i(state);
    }
}
