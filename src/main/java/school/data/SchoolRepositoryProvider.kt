/*
 * Implements SchoolDataSource over SchoolService endpoints for programs, grades, subject groups
 * and teachers. Each method creates the service from the factory on every call and runs inside
 * executeRequest, which produces the NetworkResult. Program and grade responses pass through
 * mapping functions, while subject groups and teachers are returned as delivered, since the
 * service already types them as domain models.
 */
package school.data

import app.network.ApiServiceFactory
import app.school2.SchoolDataSource
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program
import co.quarira.mobilemanagebac.school.domain.model.SubjectGroup
import co.quarira.mobilemanagebac.school.domain.model.Teacher
import school.mapping.toGrades
import school.mapping.toPrograms

class SchoolRepositoryProvider(
    val apiManager: ApiServiceFactory,
) : SchoolDataSource {

    override suspend fun getPrograms(): NetworkResult<List<Program>> = executeRequest {
        val response = apiManager.createService(SchoolService::class.java).getPrograms()
        response.items.toPrograms()
    }

    /**
     * The program value is passed straight through as a URL path segment.
     */
    override suspend fun getGrades(program: String): NetworkResult<List<Grade>> {
        return executeRequest {
            val response = apiManager.createService(SchoolService::class.java).getGrades(program)
            // The grade items are mapped to domain grades before being returned.
            response.items.toGrades()
        }
    }

    override suspend fun getSubjectGroups(program: String): NetworkResult<List<SubjectGroup>> {
        return executeRequest {
            val response = apiManager.createService(SchoolService::class.java).getSubjectGroups(program)
            response.items
        }
    }

    override suspend fun getTeachers(): NetworkResult<List<Teacher>> {
        return executeRequest {
            val response = apiManager.createService(SchoolService::class.java).getTeachers()
            response.items
        }
    }

}
