/*
 * Builds Handlers on a given Looper, making asynchronous ones when asked: on API 28 and later
 * through Handler.createAsync, earlier through the hidden constructor with an async flag, else a
 * plain handler. Object setup builds a ClickListener on an async main-looper handler and discards
 * any failure.
 */
package app.util.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
	@Volatile
	private var choreographer: Choreographer? = null

	init {
		runCatching {
			ClickListener(createHandler(Looper.getMainLooper(), true), null, false)
		}
			.getOrNull()
	}

	fun createHandler(looper: Looper, async: Boolean): Handler {
		return if (!async) {
			Handler(looper)
		} else if (Build.VERSION.SDK_INT >= 28) {
			Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
				.invoke(null, looper) as Handler
		} else {
			try {
				Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType).newInstance(looper, null, true)
			} catch (ignored: NoSuchMethodException) {
				//	no hidden async constructor: fall back to a plain handler
				Handler(looper)
			}
		}
	}
}
