package co.quarira.mobilemanagebac.rentenix.data

internal class SwitchDemoUserCallback(
    private val completed: (Boolean, Exception?) -> Unit
) : (Boolean, String?, Exception?) -> Unit {
    /**
     * Drops the string result and forwards only the success flag and the exception.
     */
    override fun invoke(p1: Boolean, p2: String?, p3: Exception?) = completed(p1, p3)
}
