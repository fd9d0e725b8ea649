/*
 * Shows a web page inside the fragment. consumeState builds a fresh ScriptWebView, sets its
 * clients, user agent and toolbar buttons, then loads either the sign-in URL from the view model
 * state or the url intent extra. When handleUrl receives the fixed sign-in success address, the
 * service URL is loaded once and the history is cleared. The serviceUrlRequested flag carries that
 * one-time guard between consumeState and handleUrl. onDestroyView detaches the web view and
 * resets it.
 */
package co.quarira.mobilemanagebac.external.activities.accountsportalview

import norvaren.NorvaRenDownloadListener
import norvaren.NorvaRenWebViewClient
import android.content.MutableContextWrapper
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.base.StateViewModel
import app.base.UiState
import app.util.extension.toUrlOrNull
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.FragmentNorvaRenViewBinding
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView
import co.quarira.rentenix.RentenixChromeClient
import app.baseactivity.BaseActivity.MainThread
import app.base.BaseViewModelFragment

class NorvaRenViewFragment : BaseViewModelFragment<NorvaRenViewModel, NorvaRenUiState>(R.layout.fragment_accounts_portal_view) {

    override val viewModel by viewModels<NorvaRenViewModel>()
    val binding by viewBinding { fragment: NorvaRenViewFragment ->
        FragmentNorvaRenViewBinding.bind(fragment.requireView())
    }

    var webView: ScriptWebView? = null
    var webViewAdded = false
    var serviceUrlRequested = false
    var historyCleared = false
    var closeOnReturnToBaseDomain = false
    var serviceUrl: String? = null

    lateinit var webViewContainer: FrameLayout

    /**
     * Removes the web view and neutralises it. Loading about:blank and swapping in a plain
     * WebViewClient with a null chrome client stops the fragment-bound clients from getting
     * further callbacks.
     */
    override fun onDestroyView() {
        if (webViewAdded) {
            webViewAdded = false
            webViewContainer.apply {
                removeView(webView)
            }
            webView?.also {
                webView?.stopLoading()
                webView?.loadUrl("about:blank")
                webView?.webViewClient = WebViewClient()
                webView?.webChromeClient = null
            }
        }
        super.onDestroyView()
    }

    override fun consumeState(state: NorvaRenUiState) {
        // The check returns early while the view model is not authorized and the needAuthorization
        // extra is true or missing. With the extra set to false, the page loads even when
        // unauthorized.
        if (!viewModel.authorized && !requireActivity().intent.getBooleanExtra(
                "needAuthorization",
                true
            ).not()
        )
            return
        closeOnReturnToBaseDomain =
            requireActivity().intent.getBooleanExtra("closeOnReturnToBaseDomain", false)
        serviceUrl = requireActivity().intent.getStringExtra("url")
        val title = requireActivity().intent.getStringExtra("title")
        val url = state.signInUrl
        with(binding) {
            norvaRenServiceTitle.text = title ?: "Service"
            webViewContainer = norvaRenFragmentWebViewContainer
            val userAgentString = requireActivity().intent.getStringExtra("agentString")
            historyCleared = false
            // A null sign-in URL means the service URL is loaded directly below, so the one-time
            // switch in handleUrl counts as already done.
            serviceUrlRequested = (url == null)
            // Removes a web view left from an earlier state before a new one replaces it, so the
            // container holds at most one.
            if (webViewAdded) {
                webViewAdded = false
                webViewContainer.removeView(webView)
            }
            webView = ScriptWebView(MutableContextWrapper(requireContext())).apply {
                ScriptWebView.applySettings(this)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            webView?.setDownloadListener(NorvaRenDownloadListener())
            updateNavigationButtons()
            webView?.webViewClient = NorvaRenWebViewClient(this@NorvaRenViewFragment)
            webView?.settings?.setSupportMultipleWindows(true)
            webView?.webChromeClient = RentenixChromeClient(requireActivity(), null)
            // Uses the agentString extra when present, or the fixed default agent string
            // otherwise.
            webView?.settings?.userAgentString = (userAgentString ?: "managebac-mobile-android")
            if (webViewAdded.not()) {
                webViewAdded = true
                webViewContainer.apply {
                    addView(webView)
                }
            }
            showProgress()
            norvaRenToolbar.setOnMenuItemClickListener {
                requireActivity().finish()
                true
            }
            backButton.setOnClickListener {
                if (webView?.canGoBack() == true)
                    webView?.goBack()
            }
            forwardButton.setOnClickListener {
                if (webView?.canGoForward() == true)
                    webView?.goForward()
            }

            // The sign-in URL wins over the url extra. With neither, the error is logged and the
            // activity finishes.
            val urlToLoad = url ?: serviceUrl
            if (urlToLoad != null) {
                webView?.loadUrl(urlToLoad)
            } else {
                Log.e("NorvaRenViewFragment", "Config-Error: No service URL")
                requireActivity().finish()
            }
        }
    }

    fun stateViewModel(): StateViewModel<*> = viewModel

    fun handleUrl(location: String) {
        val uri = Uri.parse(location.toUrlOrNull().toString())
        if (uri?.toString() == "https://local.mobileapp/portal_sign_in_success") {
            // Once the portal sign-in succeeds, the service page is loaded a single time.
            MainThread.postToMainThread {
                // This guard means repeated success addresses load the service page only once.
                // Clearing history afterwards drops the sign-in pages from back navigation, and
                // the buttons are then refreshed to match.
                if (!serviceUrlRequested) {
                    serviceUrlRequested = true
                    serviceUrl?.let { webView?.loadUrl(it) }
                    showProgress()
                    webView?.clearHistory()
                    updateNavigationButtons()
                }
            }
        } else {
            // Any other address hides the progress overlay. Once the service page has been
            // requested, each further page clears history again.
            if (isAdded)
                binding.flProgressBlock.visibility = View.GONE
            if (serviceUrlRequested)
                webView?.clearHistory().also { historyCleared = true }
        }
    }

    fun showProgress() {
        // The isAdded check stops binding access when the fragment is not attached, since
        // handleUrl may call this after the view is gone.
        if (isAdded.not()) return
        binding.flProgressBlock.visibility = View.VISIBLE
    }

    fun updateNavigationButtons() {
        if (isAdded.not()) return
        // Each button is enabled only when a web view exists and has history in that direction.
        binding.forwardButton.isEnabled = webView?.canGoForward() ?: false
        binding.backButton.isEnabled = webView?.canGoBack() ?: false
    }

}
