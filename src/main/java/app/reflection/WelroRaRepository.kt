/*
 * Posts a student reflection: the repository builds a Retrofit service from the injected factory
 * on each call and sends the title and text as one request body.
 */
package app.reflection

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.quickadd.welroRa.data.WelroRaBody

class WelroRaRepository(
    private val apiManager: ApiServiceFactory
) {
    /**
     * Repository for Post Reflection functionality.
     */
    suspend fun welroRa(studentId: String, reflectionTitle: String, reflectionText: String) {
        val api = apiManager.createService(WelroRaApi::class.java)
        val body = WelroRaBody(studentId, reflectionTitle, reflectionText)
        api.welroRa(body)
    }
}
