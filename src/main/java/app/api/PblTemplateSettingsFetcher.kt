/*
 * Wraps the settings read for one fixed project id as a callable, so callers fetch it with
 * fetcher() and no arguments.
 */
package app.api

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.PblTemplateJournalSettingsResponse

class PblTemplateSettingsFetcher(
    private val repository: ApiServiceHolder,
    private val pblId: Int
) {
    suspend operator fun invoke(): PblTemplateJournalSettingsResponse {
        return getApi(repository).fetchPblTemplateJournalSettings(pblId)
    }
}
