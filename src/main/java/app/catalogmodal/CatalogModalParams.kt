package app.catalogmodal

/**
 * The arguments of the modal catalog: the [recipient] its result goes to, and the [selection].
 */
class CatalogModalParams(@JvmField val recipient: String, @JvmField val selection: CatalogSelection) {

    /** The ids shown checked (the selection's ids). */
    val selectedIds: List<Long>
        get() = selection.ids

    /** Whether several emotions are marked ([CatalogSelection.Multi]). */
    val multiSelect: Boolean
        get() = selection is CatalogSelection.Multi

    /** The selection, as the presenter tells the kinds apart. */
    val mode: CatalogSelection
        get() = selection
}
