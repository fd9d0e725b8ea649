/*
 * UI event carrying the available terms and the chosen term, which may be null.
 */
package overview.parent.ui

import app.base.UiEvent
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

internal class TermSelection(
    val termList: List<TermItem>,
    val term: TermItem?
) : UiEvent
