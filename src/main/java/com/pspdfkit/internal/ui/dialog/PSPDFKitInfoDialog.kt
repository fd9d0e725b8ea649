/*
 * Shows a dialog with the native license data as raw JSON on the main thread, but only when an
 * activity context is available, and reports through its result whether the dialog was scheduled.
 */
package com.pspdfkit.internal.ui.dialog

import android.app.AlertDialog
import com.pspdfkit.R
import com.pspdfkit.internal.jni.NativeLicense
import com.pspdfkit.internal.utilities.ActivityContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object PSPDFKitInfoDialog {

    @JvmStatic
    fun showPSPDFInfoDialog(): Boolean {
        val activityContext = ActivityContextProvider.getActivityContext()
        // Without an activity context no dialog can be built, so the call returns false and shows
        // nothing.
        return if (activityContext != null) {
            CoroutineScope(Dispatchers.Main).launch {
                AlertDialog.Builder(activityContext)
                    .setTitle("PSPDFKit for Android 2024.3.0")
                    .setMessage(NativeLicense.rawJsonString())
                    .setPositiveButton(activityContext.getText(R.string.pspdf__ok), null)
                    .create()
                    .show()
            }
            // True means the dialog was queued on the main dispatcher, not that it is already on
            // screen.
            true
        } else {
            false
        }
    }
}
