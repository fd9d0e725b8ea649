/*
 * Declares suspend lookups for school reference data, each returning its list wrapped in a
 * NetworkResult. Grades and subject groups take a program id, while programs and teachers take no
 * arguments.
 */
package app.school2

import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program
import co.quarira.mobilemanagebac.school.domain.model.SubjectGroup
import co.quarira.mobilemanagebac.school.domain.model.Teacher

interface SchoolDataSource {

    suspend fun getPrograms(): NetworkResult<List<Program>>
    suspend fun getGrades(ibProgramId: String): NetworkResult<List<Grade>>
    suspend fun getSubjectGroups(ibProgramId: String): NetworkResult<List<SubjectGroup>>
    suspend fun getTeachers(): NetworkResult<List<Teacher>>
}
