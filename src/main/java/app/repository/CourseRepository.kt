/*
 * Declares the suspend calls for a class's data. Every String argument is nullable, so
 * implementations decide what a missing subdomain, role or id means. Every call returns a
 * GeneralResult except getInfo, which returns a NetworkResult.
 */
package app.repository

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import co.quarira.mobilemanagebac.unit.data.UnitEntity

/**
 * Class (course) data: membership join and leave, units, upcoming items, lesson experiences and
 * the class overview info.
 */
interface CourseRepository {
    /**
     * Join and leave report their outcome as a GeneralResult of Boolean.
     */
    suspend fun join(id: String?, role: String?, subdomain: String?): GeneralResult<Boolean>

    suspend fun leave(id: String?, role: String?, subdomain: String?): GeneralResult<Boolean>

    /**
     * Takes subdomain and role before the class id; getAllUnits below also takes an isParent flag.
     */
    suspend fun getUnits(subdomain: String?, role: String?, classId: String?): GeneralResult<List<UnitEntity>>

    suspend fun getUpcoming(subdomain: String?, role: String?, classId: String?): GeneralResult<List<UpcomingEntity>>

    /**
     * Lesson experiences are requested by both unit id and class id.
     */
    suspend fun getLessonExperiences(
        subdomain: String?,
        role: String?,
        unitId: String?,
        classId: String?,
    ): GeneralResult<List<FenteRioItem>>

    suspend fun getAllUnits(
        subdomain: String?,
        role: String?,
        classId: String?,
        isParent: Boolean,
    ): GeneralResult<List<UnitEntity>>

    suspend fun getInfo(subdomain: String?, role: String?, id: String?): NetworkResult<OverviewInfo>
}
