/*
 * Builds a new NetworkResult failure, each call wrapping a fresh Exception instance.
 */
package app.network.errors

import co.quarira.mobilemanagebac.login.data.NetworkResult

object NetworkErrors {
    fun createFailure(): NetworkResult.Error.Failure {
        return NetworkResult.Error.Failure(Exception(""), "")
    }
}
