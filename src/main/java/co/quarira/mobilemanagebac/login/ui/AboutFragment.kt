/*
 * Shows one of two web pages in a WebView, chosen by an AboutType passed in the arguments bundle.
 * The companion builds that bundle with the destination id. onViewCreated reads the type back,
 * then sets the toolbar title and the URL. It hides the spinner once the page finishes loading,
 * and pops the screen when no type is given.
 */
package co.quarira.mobilemanagebac.login.ui

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.AboutFragmentBinding
import app.ui2.ArgumentsParcelable

class AboutFragment : Fragment(R.layout.about_fragment) {

    val binding
        by viewBinding(AboutFragmentBinding::bind)

    enum class AboutType { ABOUT, SECURITY }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.grey_900))
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            // All cookies in the app's WebView store are removed and the removal flushed before
            // any page loads.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            // The client is set before loadUrl, so the first page's finish reaches this callback.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Hides the spinner made visible just below; any later page finish hides it
                    // again.
                    binding.progressBar.root.visibility = View.GONE
                }
            }
            progressBar.root.visibility = View.VISIBLE
            (arguments?.get("arg_type") as AboutType?).also { type ->
                when (type) {
                    // With no arg_type in the bundle the screen closes and nothing is loaded.
                    null -> findNavController().popBackStack()
                    AboutType.ABOUT -> {
                        binding.toolbar.title = getString(R.string.about_managebac)
                        webView.loadUrl(getString(R.string.https_www_managebac_com_about_mobile))
                    }

                    AboutType.SECURITY -> {
                        binding.toolbar.title = getString(R.string.security_legal_notice)
                        webView.loadUrl(getString(R.string.terms_managebac_terms_terms_of_service_mobile))
                    }
                }
            }
        }
    }

    companion object Directions {
        /**
         * The "arg_type" key here must match the key read in onViewCreated.
         */
        fun create(aboutType: AboutType) = ArgumentsParcelable(
            R.id.aboutFragment,
            bundleOf("arg_type" to aboutType)
        )
    }
}
