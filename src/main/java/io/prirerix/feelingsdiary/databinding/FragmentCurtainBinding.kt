package io.prirerix.feelingsdiary.databinding

/** The binding of fragment_curtain, under the name the curtain screen uses. */
typealias FragmentCurtainBinding = androidx.navigation.CurtainBinding
