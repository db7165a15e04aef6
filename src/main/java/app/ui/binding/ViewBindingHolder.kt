package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A layout that is inflated into [parent] only when it is first needed, with its binding made by
 * [binder]. [bind] runs an action on the binding (inflating the layout first if it is not there);
 * [unbind] takes the layout out of the parent again; [clear] puts a fresh copy in.
 */
class ViewBindingHolder<T>(
    private val layoutRes: Int,
    private val parent: ViewGroup,
    private val binder: (View) -> T,
) {
    /** The inflated layout, or null while it is not in the parent. */
    var view: View? = null
        private set

    private var binding: T? = null

    /** Actions asked for while the binder is still making the binding; they run right after. */
    private var pending: MutableList<(T) -> Any?>? = null

    fun bind(action: T.() -> Unit) {
        run(action)
    }

    @JvmName("bindFunction")
    fun bind(action: Function1<T, Any?>) {
        run(action)
    }

    private fun run(action: (T) -> Any?) {
        val waiting = pending
        if (waiting != null) {
            waiting += action
        } else {
            action(binding ?: inflate())
        }
    }

    fun unbind() {
        view?.let { parent.removeView(it) }
        view = null
        binding = null
    }

    fun clear() {
        unbind()
        inflate()
    }

    private fun inflate(): T {
        val inflated = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        parent.addView(inflated)
        view = inflated
        val waiting = mutableListOf<(T) -> Any?>()
        pending = waiting
        val made = binder(inflated)
        binding = made
        pending = null
        waiting.forEach { it(made) }
        return made
    }
}
