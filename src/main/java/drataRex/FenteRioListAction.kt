/*
 * Result pairing a list of FenteRioItem entries with one nullable item.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem

class FenteRioListAction(
    val fenteRioList: List<FenteRioItem>,

    val item: FenteRioItem?
): ResultBase()
