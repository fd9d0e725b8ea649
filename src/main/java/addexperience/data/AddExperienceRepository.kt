/*
 * Thin wrapper over AddExperienceApi: each public method obtains a service from the injected
 * factory and forwards the call unchanged, so loading and error handling stay with the callers.
 */
package addexperience.data

import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddCasExperienceBody
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddSaExperienceBody
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddSlExperienceBody
import app.network.ApiServiceFactory

class AddExperienceRepository(private val apiManager: ApiServiceFactory) {
    /**
     * Called anew on every request, so a service object is requested from the factory each time
     * rather than stored in a field.
     */
    private fun getApi() = apiManager.createService(AddExperienceApi::class.java)

    suspend fun getCoverImages() = getApi().getCoverImages()
    suspend fun getGroups() = getApi().getIbActivitiesGroups()
    suspend fun getSlSettings() = getApi().getSlSettings()

    /**
     * Returns Unit; any failure thrown by the API call propagates to the caller unchanged.
     */
    suspend fun addCasExperience(body: AddCasExperienceBody) {
        getApi().addCasExperience(body)
    }

    suspend fun addSaExperience(body: AddSaExperienceBody) {
        getApi().addSaExperience(body)
    }

    suspend fun addSlExperience(body: AddSlExperienceBody) {
        getApi().addSlExperience(body)
    }
}
