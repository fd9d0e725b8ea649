/*
 * Builds an authentication web view on BaseWebView, applying the shared default settings and
 * layout parameters before returning it.
 */
package co.quarira.mobilemanagebac.ui.activities.accounts_portal

import android.content.Context
import android.content.MutableContextWrapper

import co.quarira.mobilemanagebac.ui.components.BaseWebView

class AuthWebView(context: Context) : BaseWebView(context) {

    companion object {
        fun createWebView(context: Context): AuthWebView {
            // Create WebView config
            val wrapper = MutableContextWrapper(context)
            // The MutableContextWrapper lets the view's base context be swapped later.
            val webView = AuthWebView(wrapper)

            configureWebViewDefaults(webView)
            setWebViewLayoutParams(webView)

            return webView
        }
    }

}
