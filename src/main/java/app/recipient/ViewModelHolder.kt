package app.recipient

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelHolder<F: Fragment, M: ComponentViewModel<*, F, P>, P: BasePresenter<*,*>>: BackHandler<F, M, P> {

    lateinit var viewModel: M

    /**
     * Throws if read before initialize sets the lateinit viewModel.
     */
    val presenter get() = viewModel.presenter

    fun initialize(fragment: F, viewModelClass: KClass<M>, savedState: Bundle?) {
        fragment.run {
            viewModel = ViewModelProvider(this).get(viewModelClass.java)
            viewModel.attach(this)
            // Runs after attach; skipped on first creation, when savedState is null.
            savedState?.let(viewModel::restoreState)
        }
    }

    override fun isBackEnabled(): Boolean? {
        return null
    }

    override fun canHandleBack(): Boolean {
        return false
    }

    /** The same as [initialize], under the name the curtain screen calls. */
    fun bind(fragment: F, viewModelClass: KClass<M>, savedState: Bundle?) = initialize(fragment, viewModelClass, savedState)

    /** The same as [isBackEnabled], under the name Java screens call. */
    fun checkBackEnabled() = isBackEnabled()

    /** [isBackEnabled] under the name the search screen calls. */
    fun handleBack() = isBackEnabled()

    /** [canHandleBack] under the name the search screen calls. */
    fun onBackPressed() = canHandleBack()

    /** Whether [fragment] is the last shown (not hidden) screen of its fragment manager. */
    fun isTopFragment(fragment: Fragment): Boolean =
        fragment.parentFragmentManager.fragments.lastOrNull { !it.isHidden } === fragment

    /** The presenter (getPresenter), under the name the Java screens call. */
    fun getPresenter2(): P = viewModel.presenter
}
