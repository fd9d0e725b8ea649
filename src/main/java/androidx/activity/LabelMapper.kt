package androidx.activity

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity

/**
 * Maps the label items of a task response to label entities, the same way as [ListUtils.toList].
 */
object LabelMapper {
    /**
     * JvmStatic lets Java callers call LabelMapper.toEntities without going through INSTANCE.
     */
    @JvmStatic
    fun toEntities(labels: List<LabelsItemResponse?>): List<LabelItemEntity> = ListUtils.toList(labels)
}
