package app.analytics

/** Identity string mapper */
object IdentityStringMapper : (String) -> String {
    /**
     * Passed as the transform to joinToString, so each segment is used unchanged.
     */
    override fun invoke(value: String): String = value
}
