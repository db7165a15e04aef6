package io.prirerix.feelingsdiary.app.view.coroutine

/** The menu icon with a dot, under the name the search screen uses (its filter icon, dotted while a filter is set). */
typealias ColoredDrawable = drawables.MenuPreferencesIcon
