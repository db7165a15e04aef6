package app.billing

/*
 * Other names under which the search code uses the search service.
 */

/** The search service as the search presenter holds it. */
typealias ItemListAdapter = Navigator

/** The search service as the search filter holds it. */
typealias SearchService = Navigator
