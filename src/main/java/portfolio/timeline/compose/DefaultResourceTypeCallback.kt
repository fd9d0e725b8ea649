/*
 * Internal singleton resource-type listener that ignores both the flag and the item type.
 */
package portfolio.timeline.compose

import portfolio.ApiItemType

internal object DefaultResourceTypeCallback : (Boolean, ApiItemType) -> Unit {
    override fun invoke(p1: Boolean, resourceTypeFilter: ApiItemType) = Unit
}
