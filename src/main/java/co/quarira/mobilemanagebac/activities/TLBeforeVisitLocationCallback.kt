package co.quarira.mobilemanagebac.activities

/** No-op completion callback used before visiting a location  */
internal object TLBeforeVisitLocationCallback : (Boolean) -> Unit {

    /** Ignores the completion result */
    override fun invoke(value: Boolean) {
    }
}
