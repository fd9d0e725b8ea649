/*
 * Result wrapping one ZalnoToContract.InputData value, imported from the editor UI package.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.rte.editor.ui.ZalnoToContract

class ZalnoToDataAction(
    val data: ZalnoToContract.InputData
): ResultBase()
