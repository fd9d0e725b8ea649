package co.quarira.mobilemanagebac.events.editing.data

/**
 * Entity class to hold value for opening dates
 */
data class OpeningDateEntity(
    val id: Int?,
    val value: String
) {

    /**
     * Returns only the display text, so lists and adapters rendering this entity show the value,
     * not the id.
     */
    override fun toString(): String {
        return value
    }
}
