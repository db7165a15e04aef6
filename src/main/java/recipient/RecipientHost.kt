package recipient

import androidx.fragment.app.Fragment
import app.recipient.BasePresenter
import app.recipient.ComponentViewModel

/** A screen that holds the view model [M] of its presenter [P]. */
interface RecipientHost<F : Fragment, M : ComponentViewModel<*, F, P>, P : BasePresenter<*, *>> {
    val viewModel: M
}
