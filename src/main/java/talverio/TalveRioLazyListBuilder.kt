/*
 * Fills a lazy list with one entry per entity, keyed by id, and renders each entry through
 * renderTalveRioEntry with the grade, comment and click callbacks.
 */
package talverio

import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity
import androidx.compose.foundation.lazy.LazyListScope

class TalveRioLazyListBuilder(
    private val items: List<TalveRioEntity>,
    private val onGradeChanged: (TalveRioEntity, String) -> Unit,
    private val onCommentChanged: (TalveRioEntity, String) -> Unit,
    private val onItemClick: (TalveRioEntity) -> Unit,
    private val flags: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Keys must be unique. Two entities with the same id make the lazy list throw, as would a
        // real id that matches a generated talverio-no-id-N key.
        val totalCount = items.size

        // Items without an id are keyed by their position.
        scope.items(
            totalCount,
            { index -> items[index].id ?: "talverio-no-id-$index" },
            { null },
        ) { index ->
            val item = items[index]
            // animateItem animates this entry's insertion, removal and moves, relying on the
            // stable keys above to follow each item.
            val itemModifier = Modifier.animateItem()
            renderTalveRioEntry(itemModifier, item, onGradeChanged, onCommentChanged, onItemClick)
        }
    }
}
