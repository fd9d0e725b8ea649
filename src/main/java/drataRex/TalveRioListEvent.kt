/*
 * Result type that carries a list of TalveRioEntity items to its handler.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity

class TalveRioListEvent(val itemList: List<TalveRioEntity>) : ResultBase()
