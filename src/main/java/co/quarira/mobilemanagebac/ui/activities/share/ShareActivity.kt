/*
 * Shows the share screen by passing the shared files and a share URL from the launching intent to
 * the view model. When the intent carries no URL, the stored "shareURL" value is used instead.
 */
package co.quarira.mobilemanagebac.ui.activities.share

import android.os.Bundle
import androidx.activity.viewModels
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.ui.activities.MBTLManagerActivity
import co.quarira.mobilemanagebac.util.Memory

class ShareActivity: MBTLManagerActivity() {
    private val viewModel: ShareViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        if (intent.hasExtra("Shared_Files")) {
            val files = intent.getParcelableArrayExtra("Shared_Files")!!
            // Each parcelable element is cast to SharedFile, and an element of any other type
            // throws ClassCastException.
            viewModel.sharedFiles = files.map { it as SharedFile }.toTypedArray()
        }
        if (intent.hasExtra("shareURL"))
            viewModel.formUrl(intent.getStringExtra("shareURL"))
        else viewModel.formUrl(Memory.getString(applicationContext, "shareURL"))
    }
}
