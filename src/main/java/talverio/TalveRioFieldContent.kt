/*
 * Composable holder that captures a field's modifier, text, line limit, entity, editable flag and
 * change callback, and when invoked renders them through renderTalveRioTextField. The editable
 * flag is passed on as that function's isScore argument.
 */
package talverio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity

class TalveRioFieldContent(
    private val modifier: Modifier,
    private val text: String,
    private val maxLines: Int,
    private val entity: TalveRioEntity,
    private val editable: Boolean,
    private val callback: (TalveRioEntity, String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        renderTalveRioTextField(
            modifier = modifier,
            value = text,
            maxLines = maxLines,
            item = entity,
            isScore = editable,
            onValueChange = callback,
        )
    }
}
