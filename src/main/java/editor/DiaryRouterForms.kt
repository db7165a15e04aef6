package editor

/**
 * Opens the modal catalog for [result] with the emotions of [emotionIds] left out, picking several
 * when [isModal] (DiaryRouter.openModalCatalog, called with named arguments).
 */
fun DiaryRouter.showEmotionCatalog(result: String, emotionIds: List<Long>, isModal: Boolean) {
    openModalCatalog(result, emotionIds, isModal)
}
