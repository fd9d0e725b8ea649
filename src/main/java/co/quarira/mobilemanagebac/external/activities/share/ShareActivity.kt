package co.quarira.mobilemanagebac.external.activities.share

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.basevm.BaseViewModel
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.databinding.ActivityShareBinding
import co.quarira.mobilemanagebac.util.extension.extractSharedFiles
import share.ShareActivityBase

class ShareActivity : ShareActivityBase() {

    private val viewModel by viewModels<ShareViewModel>()

    lateinit var binding: ActivityShareBinding

    /**
     * The same view model instance also serves as the navigator.
     */
    override fun createNavigator(): BaseViewModel = viewModel

    private var snackBarRootView: View? = null

    override fun getContentView() = snackBarRootView

    override fun setSnackBarRootView(view: View?) {
        snackBarRootView = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "Shared_Files" extra, the files come from a share into the app (text or streams);
        // a restored activity keeps those the view model already holds.
        val it = intent.getParcelableArrayExtra("Shared_Files")
        val shareUrlStr = intent.getStringExtra("shareURL")
        if (it != null) {
            // Every element must be a SharedFile, or the cast throws ClassCastException.
            viewModel.sharedFiles = it.map { it as SharedFile }.toTypedArray()
        } else if (savedInstanceState == null) {
            viewModel.sharedFiles = intent.extractSharedFiles(this).toTypedArray()
        }
        // Stored values fall back to a blank page; an URL passed in the intent wins over the stored one
        with(viewModel.mbSharedPreferences) {
            val shareInitPageVal =
                getString("shareInitPage") ?: "about:blank"
            val shareUrlVal = getString("shareURL") ?: "about:blank"
            if (shareUrlStr != null)
                viewModel.buildShareUrl(shareInitPageVal, shareUrlStr)
            else
                viewModel.buildShareUrl(shareInitPageVal, shareUrlVal)
        }
        // The user agent is set before the layout is inflated.
        viewModel.scriptEngine.userAgentString = "managebac-mobile-android managebac-mobileshare-android"
        binding = ActivityShareBinding.inflate(layoutInflater)
        // Snackbars attach to this root, so it is assigned only after the binding exists.
        snackBarRootView = binding.root
        setContentView(binding.root)
    }

}
