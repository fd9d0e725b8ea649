package app.api

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.PblTemplateJournalSettingsResponse
import quickadd.resourcesupload.ResourcesUploadRepository

/**
 * Journal entry repository of a PBL project: holds the API factory and the uploader the entry
 * posts use, and reads the project's journal settings.
 */
class ApiServiceHolder(
    val apiManager: ApiServiceFactory,
    val repository: ResourcesUploadRepository,
) {
    /**
     * The fetch for [pblId] runs inside executeRequest, so the caller receives its outcome as a
     * NetworkResult instead of an exception.
     */
    suspend fun getPblTemplateJournalSettings(pblId: Int): NetworkResult<PblTemplateJournalSettingsResponse> =
        executeRequest { PblTemplateSettingsFetcher(this, pblId)() }
}

/** The journal entry API, built from the holder's factory on each call. */
fun getApi(holder: ApiServiceHolder): JournalEntryApi =
    holder.apiManager.createService(JournalEntryApi::class.java)
