package app.listener2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.logging.EventLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds state listeners and keeps a single broadcast receiver registered while a listener exists
 * or keepAlive is set.
 */
public abstract class ListenerRegistry<StateT> {
	public final EventLogger logger;
	public final IntentFilter filter;
	public final Context context;
	public final Set<StateListener<StateT>> listeners = new HashSet<>();
	public ListenerReceiver receiver = null;
	public volatile boolean keepAlive = false;

	public ListenerRegistry(EventLogger logger, IntentFilter filter,
										Context context) {
		this.logger = logger;
		this.filter = filter;
		final Context applicationContext = context.getApplicationContext();
		// The application context is preferred for registering the receiver; the given context is
		// used only when it returns null.
		this.context = (applicationContext != null) ? applicationContext : context;
	}

	public final synchronized void addListener(StateListener<StateT> listener) {
		logger.d("registerListener");
		// Rejecting null keeps the set free of entries that notification would call.
		if (listener == null) {
			throw new NullPointerException("Registered Play Core listener should not be null.");
		}
		listeners.add(listener);
		updateRegistration();
	}

	public abstract void onReceive(Context context, Intent intent);

	/**
	 * Registers at most one receiver because receiver stays non-null until unregistered; repeated
	 * calls with unchanged state do nothing.
	 */
	public final void updateRegistration() {
		// Add the receiver, if it is kept alive or at least one change listener is registered
		// and the receiver has not yet been added.
		if ((keepAlive || !listeners.isEmpty()) && receiver == null) {
			receiver = new ListenerReceiver(this);
			context.registerReceiver(receiver, filter);
		}
		// Remove the receiver, if it is not kept alive, no change listeners are registered and
		// the receiver was already added.
		if (!keepAlive && listeners.isEmpty() && receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public final synchronized void _notifyEvent(StateT state) {
		// Iterate over a copy so listeners may change the registry while being notified.
		final Set<StateListener<StateT>> listeners = new HashSet<>(this.listeners);
		for (StateListener<StateT> listener : listeners) {
			listener.onStateChanged(state);
		}
	}
}
