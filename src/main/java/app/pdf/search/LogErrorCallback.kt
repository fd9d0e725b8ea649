package app.pdf.search

object LogErrorCallback : (Boolean, String?, Exception?) -> Unit {
    /**
     * Success is ignored; a failure only logs the exception message, which may be null.
     */
    override fun invoke(isSuccess: Boolean, text: String?, exception: Exception?) {
        when (isSuccess) {
            true -> return
            false -> {
                h50.a_2.a.a("Error: ${exception?.message}")
            }
        }
    }
}
