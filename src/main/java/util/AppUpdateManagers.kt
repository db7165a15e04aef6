package util

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * The Play in-app update manager of this app.
 */
fun Context.getAppUpdateManager(): AppUpdateManager? = AppUpdateManagerFactory.create(this)
