/*
 * Creates the embedded web component. It wraps the context, applies the shared WebView settings,
 * sizes the view to fill its parent and sets the orange gradient background. It then attaches the
 * touch listener and hands the configured view to the init callback before returning it.
 */
package app.velrira

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import norvaren.NorvaRenBaseComponent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

class WebViewFactory(
    val callbacks: VelriRaResourceCallbacks,
    val onTouched: (Boolean) -> Unit
) : (Context) -> NorvaRenBaseComponent {
    override fun invoke(context: Context): NorvaRenBaseComponent {
        // MutableContextWrapper allows the base context to be swapped later without recreating the
        // view.
        val mcw = MutableContextWrapper(context)
        val wb = NorvaRenBaseComponent(mcw)
        ScriptWebView.WebViewHelper.applySettings(wb)
        wb.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        // This replaces the FrameLayout params set just above. In both calls, -1 is MATCH_PARENT
        // for width and height.
        wb.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
        wb.setBackgroundResource(R.drawable.bg_gradient_orange)
        wb.setOnTouchListener(OverlayTouchListener(onTouched))
        // Called after all setup, so the callback receives a fully configured view.
        callbacks.onWebViewInit.invoke(wb)
        return wb
    }
}
