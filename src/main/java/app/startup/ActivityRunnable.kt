/*
 * Packs several deferred actions into one Runnable: kind picks the action, and target is cast to
 * the type that action needs. Kind 0 starts a profile write on a new executor, and kind 3 hides a
 * preview's thumbnail bar. Any kind above 6 or below 0 goes to the scale-calibration picker, and a
 * mismatched target fails with a ClassCastException.
 */
package app.startup

import android.content.Context
import android.view.View
import androidx.profileinstaller.c_2
import c8.p_2
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import com.pspdfkit.instant.internal.views.annotations.InstantAssetAnnotationView
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator
import com.pspdfkit.internal.views.annotations.BaseEditTextView
import com.pspdfkit.ui.inspector.views.ScaleCalibrationPickerInspectorView

class ActivityRunnable(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> c_2.b(target as Context, ProfileWriteExecutor(), c_2.a, false)
            1 -> {
                target as p_2
                throw NullPointerException()
            }
            2 -> (target as m9.e_2).a()
            3 -> {
                val activity = target as PdfPreviewActivity
                // INVISIBLE hides the bar but keeps its layout space, so the page area does not
                // shift.
                activity.binding.vPdfThumbnailBar.visibility = View.INVISIBLE
            }
            4 -> InstantAssetAnnotationView.f(target as InstantAssetAnnotationView)
            5 -> PdfActivityUserInterfaceCoordinator.d(target as PdfActivityUserInterfaceCoordinator)
            6 -> BaseEditTextView.a(target as BaseEditTextView)
            else -> ScaleCalibrationPickerInspectorView.b(target as ScaleCalibrationPickerInspectorView)
        }
    }
}
