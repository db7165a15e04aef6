package app.catalogmodal

/**
 * What the modal catalog is opened for, with the ids of the emotions it shows checked: [Multi]
 * marks several emotions and returns them all, [Single] picks one emotion.
 */
sealed class CatalogSelection(ids: List<Long>) {

    /** The ids shown checked; on [Multi] the marks change them. */
    @JvmField
    val ids: MutableList<Long> = ArrayList(ids)

    /**
     * Marks several emotions, starting with [ids]; an id given at the start can be unchecked only
     * when [allowUncheck].
     */
    class Multi(ids: List<Long>, @JvmField val allowUncheck: Boolean) : CatalogSelection(ids) {
        private val initialIds = ArrayList(ids)

        /** Checks or unchecks [id]; true when it is checked afterwards. */
        fun toggle(id: Long): Boolean {
            if (id !in this.ids) {
                this.ids.add(id)
                return true
            }
            if (allowUncheck || id !in initialIds) {
                this.ids.remove(id)
                return false
            }
            return true
        }
    }

    /** Picks one emotion; [ids] are the ones that cannot be picked (shown checked). */
    class Single(ids: List<Long>) : CatalogSelection(ids)
}
