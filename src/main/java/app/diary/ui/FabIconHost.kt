package app.diary.ui

import androidx.annotation.DrawableRes
import app.catalog2.ConfigurationChangedListener
import app.ui.sheet.Controller
import app.ui.sheet.FabVisibilityHost

/**
 * A page of the main pager that the main screen's floating action button serves: the page gives
 * the button's icon, handles its clicks, and gets the controller through which it shows snackbars
 * above the button. The button's controller (FabController) sees it as a ConfigurationChangedListener.
 */
interface FabIconHost : ConfigurationChangedListener {
    @get:DrawableRes
    val fabIconRes: Int

    fun onFabClick(longClick: Boolean)

    fun setController(controller: Controller)

    override fun onConfigurationChanged(changed: Boolean) = onFabClick(changed)

    override fun getSearchIcon(): Int = fabIconRes

    override fun attachFabController(controller: FabVisibilityHost) = Unit

    override fun getPeekHeight(): Float = 0f
}
