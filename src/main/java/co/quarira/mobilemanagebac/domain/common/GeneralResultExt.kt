package co.quarira.mobilemanagebac.domain.common

/**
 * Runs [action] with the data of a successful result; an error, a loading result or a success
 * without data does nothing. Returns the result itself.
 */
inline fun <T : Any> GeneralResult<T?>.onSuccess(action: (T) -> Unit): GeneralResult<T?> {
    // Both checks are needed: a SUCCESS result may still carry null data.
    if (status == GeneralResult.ResultStatus.SUCCESS) data?.let(action)
    return this
}
