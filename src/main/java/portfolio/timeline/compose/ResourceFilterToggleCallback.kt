package portfolio.timeline.compose

import portfolio.ApiItemType

/**
 * Ignores a Boolean and an ApiItemType; default onFilterItemCheckedChange handler.
 */
internal object ResourceFilterToggleCallback : Function2<Boolean, ApiItemType, Unit> {
    override fun invoke(p1: Boolean, p2: ApiItemType) = Unit
}
