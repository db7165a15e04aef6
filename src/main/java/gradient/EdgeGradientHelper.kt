package gradient

/** The scroll-shadow helper under the name the search screen uses: [attachTo] a list shows the shadow view while it is scrolled. */
typealias EdgeGradientHelper = shadow.ShadowScrollListener
