/*
 * Adapts an optional Runnable to a no-argument callback; when it is null, invoking does nothing.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class WebViewRenderedAction(private val showAction: Runnable?) : () -> Unit {
    public override fun invoke() {
        this.showAction?.run()
    }
}
