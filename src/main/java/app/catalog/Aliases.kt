package app.catalog

/*
 * Other names under which the modal catalog's presenter uses its parts.
 */

/** The arguments of the modal catalog. */
internal typealias CatalogState = app.catalogmodal.CatalogModalParams

/** What a tap in the modal catalog does. */
internal typealias EmotionHandler = app.catalogmodal.CatalogClickDelegate
