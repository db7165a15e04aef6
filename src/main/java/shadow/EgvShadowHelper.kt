package shadow

import androidx.recyclerview.widget.RecyclerView

/** The toolbar shadow of the modal catalog: the same helper as [ShadowScrollListener]. */
typealias EgvShadowHelper = ShadowScrollListener

/** [ShadowScrollListener.attachTo] in the infix form. */
infix fun ShadowScrollListener.bindTo(recyclerView: RecyclerView) = attachTo(recyclerView)
