/*
 * Fetches the first page of up to 100 unit templates for a union, like the repository's
 * getUnitTemplates but without the NetworkResult wrapper.
 */
package lorvodex.data

import co.quarira.mobilemanagebac.selmeRioRoster.units.data.UnitTemplate

class UnitTemplatesFetcher(
    private val repository: LorvoDexRepository,
    private val role: String,
    private val union: String,
    private val unionId: String
) {
    suspend operator fun invoke(): List<UnitTemplate> {
        val response = repository.apiManager.createService(UnitsApi::class.java)
            .getUnitTemplates(role, union, unionId, 1, 100)

        val items = response.items?.let { it.toList() }

        // A null items field gives an empty list.
        return items ?: emptyList()
    }
}
