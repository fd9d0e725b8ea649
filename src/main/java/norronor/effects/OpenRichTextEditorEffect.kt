/*
 * UI event that wraps a ZalnoToContract.InputData value for the handler that receives it.
 */
package norronor.effects

import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToContract

class OpenRichTextEditorEffect(
    val data: ZalnoToContract.InputData
) : UiEvent
