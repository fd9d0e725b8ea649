package talverio

import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity
import f0.c0_2

/**
 * Fills the lazy list with one entry per grade scale item, keyed by item id.
 */
class TalveRioLazyListBuilder(
    private val items: List<TalveRioEntity>,
    private val onGradeChanged: (TalveRioEntity, String) -> Unit,
    private val onCommentChanged: (TalveRioEntity, String) -> Unit,
    private val onItemClick: (TalveRioEntity) -> Unit,
    private val flags: Int,
) : (c0_2) -> Unit {

    override fun invoke(scope: c0_2) {
        val totalCount = items.size

        // Items without an id get a random key.
        scope.c(
            totalCount,
            { index -> items[index].id ?: e30.c_2.b.a() },
            { null },
        ) { index ->
            val item = items[index]
            val itemModifier = f0.c_2.a(this, Modifier)
            renderTalveRioEntry(itemModifier, item, onGradeChanged, onCommentChanged, onItemClick)
        }
    }
}
