/*
 * Wraps a Kotlin lambda as a java.util.function.Predicate so Java APIs can test StreamResource
 * items.
 */
package app.meldenia.pager

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

class FunctionPredicate(private val function: (StreamResource) -> Boolean) :
    java.util.function.Predicate<StreamResource> {
    override fun test(t: StreamResource): Boolean = function(t)
}
