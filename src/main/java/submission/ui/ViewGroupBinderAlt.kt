/*
 * Works like ViewGroupBinder but wraps SubmitListBinding.bind, for a ViewGroup that holds that
 * layout's views.
 */
package submission.ui

import android.view.ViewGroup
import app.ui.binding.SubmitListBinding

class ViewGroupBinderAlt : Function1<ViewGroup, SubmitListBinding> {
    override fun invoke(viewGroup: ViewGroup): SubmitListBinding {
        return SubmitListBinding.bind(viewGroup)
    }
}
