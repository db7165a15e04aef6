package app.diary.ui

import androidx.annotation.DrawableRes
import app.ui.sheet.Controller

/**
 * A page of the main pager that the main screen's floating action button serves: the page gives
 * the button's icon, handles its clicks, and gets the controller through which it shows snackbars
 * above the button.
 */
interface FabIconHost {
    @get:DrawableRes
    val fabIconRes: Int

    fun onFabClick(longClick: Boolean)

    fun setController(controller: Controller)
}
