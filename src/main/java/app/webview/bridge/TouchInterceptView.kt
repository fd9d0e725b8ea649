package app.webview.bridge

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
     * Protected, so this view is only created through subclasses; passes null up.
     */
    protected constructor() : super(null)
}
