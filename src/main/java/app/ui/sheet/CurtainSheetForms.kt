package app.ui.sheet

/** Expands the sheet; like [CurtainSheetCallback.collapse], the state is taken at once. */
fun CurtainSheetCallback.expand() = setBehaviorState(expandedState)

/** Lets the sheet be dragged (and shows its latch) or not. */
fun CurtainSheetCallback.setEnabled(enabled: Boolean) = setLatchVisible(enabled)

/** Whether a back press should go to the sheet: it does while the sheet is expanded. */
fun CurtainSheetCallback.shouldIntercept(): Boolean = isExpanded
