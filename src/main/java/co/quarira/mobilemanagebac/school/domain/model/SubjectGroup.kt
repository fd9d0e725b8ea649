/*
 * Plain domain subject group identified by an integer id, with a name and an icon.
 */
package co.quarira.mobilemanagebac.school.domain.model

data class SubjectGroup(
    val id: Int,
    val name: String,
    val icon: String,
)
