/*
 * Holds one year group's fields as a data class; equality and copy come from the data class, while
 * toString is written out by hand.
 */
package yeargroup

data class YearGroupEntity(
    val yearGroupId: Int,
    val name: String,
    val url: String,
    val icon: String,
    val studentsCount: Int,
    val locked: Boolean?,
    val member: Boolean?,
    val archivedAt: String?
) {
    /**
     * Prints yearGroupId under the label id; nullable fields print as null.
     */
    override fun toString(): String {
        return StringBuilder("YearGroupEntity(id=").append(yearGroupId).append(", name=").append(name).append(
            ", url=",
        ).append(url).append(", icon=").append(icon).append(", studentsCount=").append(studentsCount).append(
            ", locked=",
        ).append(locked).append(", member=").append(member).append(", archivedAt=")
            .append(archivedAt)
            .append(")")
            .toString()
    }
}
