/*
 * UI event carrying the term list and an optional selected term.
 */
package app.calteno

import app.base.UiEvent
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

class TermFilterState(val termList: List<TermItem>, val selectedTerm: TermItem?): UiEvent
