/*
 * Result carrying a Criterions value plus three Boolean flags: editable, submitted and visible.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions

class ShowCriteriaAction(
    val criteria: Criterions,
    val editable: Boolean,
    val submitted: Boolean,
    val visible: Boolean
): ResultBase()
