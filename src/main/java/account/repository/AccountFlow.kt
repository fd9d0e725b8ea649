/*
 * Emits the account held by the repository provider to the collector, then fetches the account
 * from the server and emits the result. On a successful response with a body, several fields are
 * written to shared preferences and then an account entity built from the same body is emitted. A
 * failed response, or one with no body, emits an error result with the HTTP code instead.
 */
package account.repository

import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.account.data.dto.AccountResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun AccountRepositoryProvider.getAccountFlow(collector: FlowCollector<GeneralResult<AccountEntity>>) {
    // Emit the current account before fetching it from the server
    collector.emit(GeneralResult.success(account))

    val response: Response<AccountResponse> = apiManager.create(AccountApi::class.java).getAccount()

    val body = response.body()
    h50.a_2.a.a("get account response code ${response.code()}")
    if (response.isSuccessful && body != null) {

        // Inside run the response fields are in scope, and the AccountEntity on its last line
        // becomes the value of entity.
        val entity = body.run {
            mbSharedPreferences.putString(
                "user_full_name",
                fullName
            )

            mbSharedPreferences.putString(
                "user_first_name",
                firstName
            )

            mbSharedPreferences.putString(
                "user_initials",
                initials
            )

            mbSharedPreferences.putString(
                "USER_JOB_TITLE",
                role
            )

            mbSharedPreferences.putString(
                "user_photo",
                photo
            )

            // putInt needs a non-null value, so a missing id is stored as -1, while the entity
            // keeps the nullable id.
            mbSharedPreferences.putInt(
                "user_id",
                id ?: -1
            )

            // A missing program or program uid is stored as an empty string.
            mbSharedPreferences.putString(
                "USER_PROGRAM_UID",
                program?.uid ?: ""
            )

            // currentTimezone goes only into the entity, and firstName goes only into preferences.
            AccountEntity(
                id,
                fullName,
                role,
                photo,
                currentTimezone,
                initials
            )
        }
        collector.emit(GeneralResult.success(entity))
    } else
        collector.emit(
            GeneralResult.error("Server Error ${response.code()}")
        )
}
