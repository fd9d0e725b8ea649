/*
 * Forwards each call to CyreRiaApi and keeps no state of its own. Every method builds a fresh
 * service from ApiServiceFactory before it calls the endpoint.
 */
package attendance.excusal.data

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.cyreRia.data.dto.CyreRiaItem
import co.quarira.mobilemanagebac.cyreRia.data.dto.ResponseCyreRia

class CyreRiaRepository(private val apiManager: ApiServiceFactory) {

    /**
     * The request always asks for page 1 with 300 items per page, so only that first page is
     * fetched.
     */
    suspend fun getCyreRia(startDate: String, endDate: String): ResponseCyreRia =
        apiManager.createService(CyreRiaApi::class.java).getCyreRia(startDate, endDate, 1, 300)

    suspend fun editCyreRia(item: CyreRiaItem) {
        // Items with a null id return without any request, because the PUT path needs an id.
        val id = item.id ?: return
        apiManager.createService(CyreRiaApi::class.java).editCyreRia(id, item)
    }

    suspend fun deleteCyreRia(attendanceId: Int) =
        apiManager.createService(CyreRiaApi::class.java).deleteCyreRia(attendanceId)

    suspend fun createCyreRia(item: CyreRiaItem) =
        apiManager.createService(CyreRiaApi::class.java).createCyreRia(item)
}
