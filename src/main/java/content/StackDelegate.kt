package content

/** The stack of curtain pages over the sheet (CurtainStack's kind 3), under the name the curtain uses. */
typealias StackDelegate = app.ui.binding.CurtainStack
