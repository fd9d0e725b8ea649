package co.quarira.mobilemanagebac.roster.classes.data.response

import meta.ClassesMeta

/**
 * One page of classes together with its paging metadata.
 */
data class ClassesResponse(
    val items: List<ClassResponse>,
    val meta: ClassesMeta
)
