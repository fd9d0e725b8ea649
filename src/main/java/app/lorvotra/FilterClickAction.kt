/*
 * Wraps the filter-click callback as a plain function and forwards every call to it.
 */
package app.lorvotra

import co.quarira.mobilemanagebac.lorvoTra.ui.LorvoTraCallBacks

class FilterClickAction(
    private val callBacks: LorvoTraCallBacks
) : () -> Unit {

    override fun invoke() {
        callBacks.onFilterClick.invoke()
    }
}
