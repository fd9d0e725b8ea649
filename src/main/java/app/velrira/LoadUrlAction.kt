/*
 * Callback that loads one fixed URL into the given web component.
 */
package app.velrira

import norvaren.NorvaRenBaseComponent

class LoadUrlAction(val url: String) : (NorvaRenBaseComponent) -> Unit {
    override fun invoke(view: NorvaRenBaseComponent) {
        view.loadUrl(url)
    }
}
