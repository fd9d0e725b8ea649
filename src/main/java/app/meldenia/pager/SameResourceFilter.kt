/*
 * Matches resources whose id equals the target's id, usable as a filter lambda.
 */
package app.meldenia.pager

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

class SameResourceFilter(private val target: StreamResource) : (StreamResource) -> Boolean {
    override fun invoke(resource: StreamResource): Boolean = resource.id == target.id
}
