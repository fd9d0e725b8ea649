/*
 * Builds a BaseWebView subclass through a factory that wraps the context, creates the view, and
 * applies the shared defaults and layout parameters.
 */
package co.quarira.mobilemanagebac.ui.components

import android.content.Context
import android.content.MutableContextWrapper

class ShareWebView : BaseWebView {

    companion object {
        fun createWebView(context: Context): ShareWebView {
            // A MutableContextWrapper allows the base context to be swapped later without
            // recreating the view.
            val mcw = MutableContextWrapper(context)
            val webView = ShareWebView(mcw)
            configureWebViewDefaults(webView)
            setWebViewLayoutParams(webView)
            return webView
        }
    }

    constructor(context: Context) : super(context)
}
