package app.ratings

/*
 * Other names of the catalog screens' parts.
 */

/** The search and filter state of a catalog screen. */
typealias RatingsNavigator = CatalogSearchDelegate
