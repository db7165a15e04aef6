package di

import android.content.Context
import app.component.AppComponent
import app.component.ComponentHolder

/**
 * Entry to the app-wide component for the activity: it is built once per process, from the
 * application's context, and kept in [ComponentHolder].
 */
object Injector {

    /** The app component; read it only after [init]. */
    val appComponent: AppComponent
        get() = ComponentHolder.appComponent

    /** Builds the app component unless it exists already; true when this call built it. */
    fun init(context: Context): Boolean = ComponentHolder.init(context)
}
