/*
 * Click handler for a term row that reports the term it was built with to the onTermClick
 * callback.
 */
package termfilter

import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterCallBacks
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

internal class TermSelectAction(private val callbacks: TermFilterCallBacks,private val item:
        TermItem) : Function1<TermItem, Unit> {

    /**
     * The argument is ignored, so the term captured at construction is always the one sent.
     */
    public override fun invoke(it: TermItem) {
        callbacks.onTermClick.invoke(item)
    }
}
