package androidx.activity

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity

/**
 * Turns the label items of a response into label entities; a missing list gives an empty one and
 * null items are skipped.
 */
object ListUtils {
    /**
     * A null list or null items are dropped, never passed on, so callers always get a non-null
     * list.
     */
    @JvmStatic
    fun toList(labels: List<LabelsItemResponse?>?): List<LabelItemEntity> =
        labels.orEmpty().filterNotNull().map {
            // A label without a style is kept. It gets null colors instead of being skipped.
            LabelItemEntity(
                icon = it.icon,
                title = it.title,
                progress = it.progress,
                color = it.style?.backgroundColor,
                textColor = it.style?.textColor,
                borderColor = it.style?.borderColor
            )
        }
}
