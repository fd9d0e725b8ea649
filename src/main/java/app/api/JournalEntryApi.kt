/*
 * Declares the two Retrofit calls the helpers here use: posting a journal entry of some kind to a
 * project, and reading that project's settings.
 */
package app.api

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.AddJournalEntryBody
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.PblTemplateJournalSettingsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface JournalEntryApi {
    /**
     * The type segment names the entry kind, such as "photos"; nothing is returned, so a failed
     * post shows up only as a thrown error.
     */
    @POST("/api/mobile/student/ib/pbl/{id}/project/journal_entries/{type}")
    suspend fun submitJournalEntry(
        @Path("id") id: Int,
        @Path("type") type: String,
        @Body body: AddJournalEntryBody
    )

    @GET("/api/mobile/student/ib/pbl/{id}")
    suspend fun fetchPblTemplateJournalSettings(
        @Path("id") id: Int
    ): PblTemplateJournalSettingsResponse
}
