package account

import android.view.View
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.components.todo.ui.TodoView
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import com.pspdfkit.internal.ui.dialog.signatures.TypingElectronicSignatureLayout
import com.pspdfkit.ui.scale.MeasurementScaleView

class ViewClickListener(
    val type: Int,
    val target: Any?,
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as AccountFragment
                val screenName = "ZalleTo"
                fragment.openScreen(screenName)
                // Navigates by destination id with no arguments or options, so ZalleToFragment
                // must exist in the fragment's current navigation graph.
                fragment.findNavController().navigate(R.id.ZalleToFragment, null, null)
            }
            1 -> TodoView.addEveryone(target as TodoView)
            2 -> {
                val activity = target as PdfPreviewActivity
                activity.finish()
            }
            3 -> TypingElectronicSignatureLayout.b(target as TypingElectronicSignatureLayout, view)
            else -> MeasurementScaleView.a(target as MeasurementScaleView, view)
        }
    }
}
