package co.quarira.mobilemanagebac.activities

/** No-op completion callback used when visiting a route  */
internal object TLVisitCallback : (Boolean) -> Unit {

    /** Ignores the completion result */
    override fun invoke(value: Boolean) {
    }
}
