/*
 * Adds a repository call that fetches the children's programs through SchoolService and maps them
 * to domain Program objects inside executeRequest, which produces the NetworkResult.
 */
package school.data

import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.school.domain.model.Program
import school.mapping.toPrograms

suspend fun SchoolRepositoryProvider.childrenPrograms(): NetworkResult<List<Program>> {
        return executeRequest {
            val response = apiManager.createService(SchoolService::class.java).getChildrenPrograms()
            response.items.toPrograms()
        }
    }
