/*
 * Hosts the share screen. It copies the shared files from the launching intent into the
 * activity-scoped ShareViewModel, then has that view model form the page URL, using the intent's
 * shareURL extra when present and the stored shareURL otherwise.
 */
package co.quarira.mobilemanagebac.ui.share

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.util.Memory

class ShareActivity : AppCompatActivity() {

    private val viewModel: ShareViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)

        // Add received shared files here
        if (intent.hasExtra("Shared_Files")) {
            // The !! holds because hasExtra was checked first; any array element that is not a
            // SharedFile throws ClassCastException here.
            val sharedFiles = intent.getParcelableArrayExtra("Shared_Files")!!.map { it as SharedFile }.toTypedArray()
            viewModel.sharedFiles = sharedFiles
        }

        // Share URL from the intent, otherwise the stored one
        if (intent.hasExtra("shareURL")) {
            viewModel.formUrl(intent.getStringExtra("shareURL"))
        } else {
            viewModel.formUrl(Memory.getString(applicationContext, "shareURL").orEmpty())
        }
    }

}
