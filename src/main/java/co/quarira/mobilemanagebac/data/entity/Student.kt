package co.quarira.mobilemanagebac.data.entity

/**
 * The private constructor keeps id first; calls to the public one must pass it fourth.
 */
data class Student private constructor(
    val id: Int?,
    val fullName: String?,
    val initials: String?,
    val photoUrl: String?,
    val email: String?,
) {

    // Public constructor takes the id after the photo URL.
    constructor(
        fullName: String?,
        initials: String?,
        photoUrl: String?,
        id: Int?,
        email: String?,
    ) : this(id, fullName, initials, photoUrl, email)
}
