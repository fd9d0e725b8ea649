/*
 * Result pairing a list of OpeningDateEntity values with one nullable entry.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity

class OpeningDatesAction(
    val itemList: List<OpeningDateEntity>,

    val openingDate: OpeningDateEntity?
): ResultBase()
