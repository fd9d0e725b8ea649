/*
 * Wraps FileItemBinding.bind in a function object, so it can be passed as a factory from ViewGroup
 * to binding.
 */
package submission.ui

import android.view.ViewGroup
import app.ui.binding.FileItemBinding

class ViewGroupBinder : Function1<ViewGroup, FileItemBinding> {
    override fun invoke(viewGroup: ViewGroup): FileItemBinding {
        return FileItemBinding.bind(viewGroup)
    }
}
