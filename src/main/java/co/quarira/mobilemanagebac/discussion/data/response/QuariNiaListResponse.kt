/*
 * Pairs a list of QuariNiaResponse items with ClassesMeta; with no annotations, the property names
 * themselves are the JSON keys.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import meta.ClassesMeta

data class QuariNiaListResponse(

    val items: List<QuariNiaResponse>,

    val meta: ClassesMeta,

    )
