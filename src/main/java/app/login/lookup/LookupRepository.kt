/*
 * Looks up the schools linked to an email by calling the same Retrofit service on a primary host
 * and, if the endpoint names one, a second host, one after the other. Entries from every
 * successful reply are merged into one list. An error is returned only when no call succeeded.
 */
package app.login.lookup

import auth.EndpointEntity
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.login.data.lookup.UsersItem
import app.network.ApiServiceFactory

class LookupRepository(
    private val apiManager: ApiServiceFactory,
) {
    suspend fun lookupSchool(
        email: String,
        host: EndpointEntity,
    ): NetworkResult<List<SchoolEntity>> {
        val service = apiManager.createService(LookupApi::class.java)

        val primaryHost = buildHost(host.apiHost)

        val primaryResult = executeRequest {
            service.lookup(primaryHost, email)
        }

        // This is null when no duplicate host is set, and then the primary reply alone decides the
        // result.
        val secondaryResult = host.duplicateSchoolRequestHost?.let { duplicateHost ->
            val secondaryHost = buildHost(duplicateHost)

            executeRequest {
                service.lookup(secondaryHost, email)
            }
        }

        // Fail only when no host answered successfully; the primary host's error is reported.
        if (primaryResult !is NetworkResult.Success<*> && secondaryResult !is NetworkResult.Success<*>) {
            // The error is rebuilt with this function's list type, keeping its details.
            return (primaryResult as NetworkResult.Error).recreate()
        }

        val schools = mutableListOf<SchoolEntity>()

        // Null entries and a null users list add nothing. Primary schools come before secondary
        // ones, and duplicates are kept.
        primaryResult.doOnSuccess { schools.addAll(it.users?.mapNotNull { item -> item?.let(::toSchoolEntity) }.orEmpty()) }
        secondaryResult?.doOnSuccess { schools.addAll(it.users?.mapNotNull { item -> item?.let(::toSchoolEntity) }.orEmpty()) }

        return NetworkResult.Success(schools)
    }

    private fun buildHost(host: String) = "https://$host/mobile/sessions/lookup"

    private fun NetworkResult.Error.recreate(): NetworkResult<List<SchoolEntity>> = when (this) {
        is NetworkResult.Error.Validation -> NetworkResult.Error.Validation(original, validationErrors)
        is NetworkResult.Error.Failure -> NetworkResult.Error.Failure(original, message)
        is NetworkResult.Error.Connection -> NetworkResult.Error.Connection(original)
    }

    /**
     * Returns null when the item has no user or no school, so mapNotNull drops it.
     */
    private fun toSchoolEntity(usersItem: UsersItem): SchoolEntity? {
        val user = usersItem.user ?: return null
        val school = user.school ?: return null
        // For each Azure field, the Office 365 value is used first and the Azure value only when
        // that is null.
        return SchoolEntity(
            id = school.id,
            userId = user.id,
            logo = school.logoUrl,
            name = school.name,
            role = user.role,
            url = school.url,
            oauthIntegrations = school.oauthIntegrations,
            azureClientId = school.oauthPayload?.run { office365?.clientId ?: azure?.clientId },
            azureTenantId = school.oauthPayload?.run { office365?.tenant ?: azure?.tenant },
        )
    }
}
