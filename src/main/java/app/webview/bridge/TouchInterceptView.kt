package app.webview.bridge

import android.content.MutableContextWrapper
import android.view.MotionEvent
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

class TouchInterceptView : ScriptWebView {
    companion object {
        /**
         * Zero means no flags are set.
         */
        const val DEFAULT_FLAGS: Int = 0
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * The context wrapper lets the web view be moved to another activity without being recreated.
     */
    constructor(context: MutableContextWrapper) : super(context)
}
