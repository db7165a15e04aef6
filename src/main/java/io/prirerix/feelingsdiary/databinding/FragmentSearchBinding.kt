package io.prirerix.feelingsdiary.databinding

/** The binding of fragment_search under the name SearchFragment imports. */
typealias FragmentSearchBinding = com.google.android.material.datepicker.SearchBinding
