/*
 * Implements CourseRepository over HTTP by asking ApiServiceFactory for a service on every call:
 * MembershipApi for joining and leaving, OverviewApi for everything else. Each method sends one
 * request that carries the subdomain and role, then turns the response into a GeneralResult or
 * NetworkResult. Membership calls have a separate path for the "pa" role that needs no id. List
 * loaders succeed only when the response is successful and has a body; they map the DTO items to
 * domain entities and fall back to an empty list. getInfo leaves error wrapping to executeRequest
 * and copies response fields into OverviewInfo.
 */
package app.overview.data

import android.content.Context
import app.mapper.toUnitEntity
import app.network.ApiServiceFactory
import app.network.MembershipApi
import app.repository.CourseRepository
import app.ui2.TimeZoneParser
import chat.mapper.ChatRoomMapper
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.overview.teacherStudent.data.CoreSubject
import co.quarira.mobilemanagebac.overview.teacherStudent.data.CoreSubjectGroup
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Grade
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Program
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.overview.teacherStudent.data.TimetableSchedule
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.toUpcomingEntities
import co.quarira.mobilemanagebac.unit.data.UnitEntity

/**
 * localDateTimeParser and context are read only by getUpcoming, where they are passed to the
 * upcoming-item conversion.
 */
class OverviewRepositoryProvider(
    internal val apiManager: ApiServiceFactory,
    private val localDateTimeParser: TimeZoneParser,
    internal val sessionHelper: ChatRoomMapper,
    private val context: Context,
) : CourseRepository {
    @Override
    override suspend fun join(
        id: String?,
        role: String?,
        subdomain: String?,
    ): GeneralResult<Boolean> {
        return try {
            // For "pa" the union endpoint is called with only subdomain and role, so id is ignored
            // and nulls are passed through. Any other role needs subdomain, role and id all
            // non-null; otherwise response stays null. id.toInt() throws on a non-numeric id such
            // as "abc", and the catch below handles it.
            val response = when (role) {
                "pa" -> apiManager.createService(MembershipApi::class.java)
                    .createUnionMembership(subdomain, role)

                else -> {
                    if (subdomain != null && role != null && id != null) {
                        apiManager.createService(MembershipApi::class.java)
                            .createMembership(subdomain, role, id.toInt())
                    } else null
                }
            }

            // There are three outcomes: success(true) on a successful response, the response
            // message on an HTTP failure, and an empty error message when no request was sent.
            if (response != null) {
                if (response.isSuccessful) {
                    GeneralResult.success(true)
                } else {
                    GeneralResult.error(response.message())
                }
            } else {
                GeneralResult.error("")
            }
        } catch (e: Exception) {
            // Any exception, including a failed id conversion, is printed to standard output
            // without a newline and becomes an error with an empty message, so callers cannot tell
            // the causes apart.
            print(e.message)
            GeneralResult.error("")
        }
    }

    @Override
    override suspend fun leave(
        id: String?,
        role: String?,
        subdomain: String?,
    ): GeneralResult<Boolean> {
        return try {
            // Follows the same branching as join, but calls the delete endpoints, so a null id or
            // subdomain for a role other than "pa" again yields an empty-message error.
            val response = when (role) {
                "pa" -> apiManager.createService(MembershipApi::class.java)
                    .deleteUnionMembership(subdomain, role)

                else -> {
                    if (subdomain != null && role != null && id != null) {
                        apiManager.createService(MembershipApi::class.java)
                            .deleteMembership(subdomain, role, id.toInt())
                    } else null
                }
            }

            if (response != null) {
                if (response.isSuccessful) {
                    GeneralResult.success(true)
                } else {
                    GeneralResult.error(response.message())
                }
            } else {
                GeneralResult.error("")
            }
        } catch (e: Exception) {
            print(e.message)
            GeneralResult.error("")
        }
    }

    override suspend fun getUnits(
        subdomain: String?,
        role: String?,
        classId: String?,
    ): GeneralResult<List<UnitEntity>> {
        val api = apiManager.createService(OverviewApi::class.java)
        // A non-empty classId selects the class-scoped endpoint. A null or empty classId falls
        // back to the general one. Both receive the fixed arguments 1 and 100.
        val response = if (!classId.isNullOrEmpty()) api.getCurrentClassUnits(
            subdomain,
            role,
            classId,
            1,
            100
        ) else api.getCurrentUnits(subdomain, role, 1, 100)

        return if (response.isSuccessful && response.body() != null) {
            // a single null item discards the whole list
            val units = response.body()?.items?.takeIf { !it.contains(null) }?.requireNoNulls()?.map {
                // Example: items [a, null] fails takeIf and gives null, so the call returns
                // success with an empty list. A malformed payload therefore looks the same as
                // having no units.
                it.toUnitEntity()
            }
            GeneralResult.success(units ?: emptyList())
        } else GeneralResult.error("Failed to load units ${response.code()}")
    }

    override suspend fun getUpcoming(
        subdomain: String?,
        role: String?,
        classId: String?,
    ): GeneralResult<List<UpcomingEntity>> {
        val api = apiManager.createService(OverviewApi::class.java)
        // Uses the same class/general split as getUnits, but with the fixed arguments 1 and 5.
        val response = if (!classId.isNullOrEmpty()) api.getClassUpcomingUnits(
            subdomain,
            role,
            classId,
            1,
            5
        ) else api.getUpcomingUnits(subdomain, role, 1, 5)

        return if (response.isSuccessful && response.body() != null) {
            // The conversion needs the time zone parser and the Android context. The body was
            // already checked for null above, so a null here can only come from the conversion
            // result.
            val items = response.body()?.toUpcomingEntities(localDateTimeParser, context)
            GeneralResult.success(items ?: emptyList())
        } else GeneralResult.error("Failed to load upcoming ${response.code()}")
    }

    override suspend fun getLessonExperiences(
        subdomain: String?,
        role: String?,
        unitId: String?,
        classId: String?,
    ): GeneralResult<List<FenteRioItem>> {
        val api = apiManager.createService(OverviewApi::class.java)
        val response = api.getLessonExperiences(subdomain, role, unitId, classId)

        return if (response.isSuccessful && response.body() != null) {
            // The identity map copies the DTO items into a new list unchanged. If items is null,
            // the call returns success with an empty list.
            val items = response.body()?.items?.map {
                it
            }
            GeneralResult.success(items ?: emptyList())
        } else GeneralResult.error("Failed to load upcoming ${response.code()}")
    }


    override suspend fun getAllUnits(
        subdomain: String?,
        role: String?,
        classId: String?,
        isParent: Boolean
    ): GeneralResult<List<UnitEntity>> {
        val api = apiManager.createService(OverviewApi::class.java)
        // With a classId, the drafts endpoint is called and isParent is sent. Without one, the
        // general units endpoint is used and isParent is dropped.
        val response = if (!classId.isNullOrEmpty()) api.getUnitsWithDrafts(
            subdomain,
            role,
            classId,
            isParent,
            1,
            100
        ) else api.getUnits(subdomain, role, 1, 100)

        return if (response.isSuccessful && response.body() != null) {
            // a single null item discards the whole list
            val units = response.body()?.items?.takeIf { !it.contains(null) }?.requireNoNulls()?.map {
                it.toUnitEntity()
            }
            GeneralResult.success(units ?: emptyList())
        } else GeneralResult.error("Failed to load units ${response.code()}")
    }

    /**
     * The block returns the mapped OverviewInfo, and executeRequest produces the NetworkResult.
     * Here the response is used directly as a body object, with no isSuccessful check.
     */
    override suspend fun getInfo(
        subdomain: String?,
        role: String?,
        id: String?
    ): NetworkResult<OverviewInfo> = executeRequest {
        val api = apiManager.createService(OverviewApi::class.java)
        // A non-empty id fetches that specific union. Otherwise the endpoint with no id is used.
        val response = if (!id.isNullOrEmpty()) {
            api.getUnionInfoById(subdomain, role, id)
        } else {
            api.getUnionInfo(subdomain, role)
        }
        // Each nested object (terms, core subject, subject group, program, grade) is rebuilt only
        // when its source field is non-null. Otherwise it is set to null rather than filled with
        // empty values.
        OverviewInfo(
            coverUrl = response.coverUrl,
            startTerm = if (response.startTerm != null) Term(response.startTerm) else null,
            uniqId = response.uniqId,
            coreSubject = if (response.coreSubject != null) CoreSubject(
                response.coreSubject?.name,
                response.coreSubject?.id
            ) else
                null,
            coreSubjectGroup = if (response.coreSubjectGroup != null) CoreSubjectGroup(
                response.coreSubjectGroup?.name,
                response.coreSubjectGroup?.icon,
                response.coreSubjectGroup?.id
            ) else null,
            name = response.name,
            icon = response.icon,
            description = response.description,
            endTerm = if (response.endTerm != null) Term(response.endTerm) else null,
            id = response.id,
            groupType = response.groupType,
            sl = response.sl,
            hl = response.hl,
            locked = response.locked,
            member = response.member,
            program = if (response.program != null) Program(
                response.program.code,
                response.program.name,
                response.program.shortName,
                response.program.icon,
                response.program.color,
                response.program.slLabel,
                response.program.hlLabel
            ) else null,
            grade = if (response.grade != null) Grade(
                response.grade?.uid,
                response.grade?.grade,
                response.grade?.name
            ) else null,
            timetableSchedule = response.timetableSchedule?.map {
                // Null timetable entries are kept and become a TimetableSchedule with null
                // rotationDay and periods. This differs from terms below, where null entries are
                // removed.
                TimetableSchedule(
                    it?.rotationDay,
                    it?.periods
                )
            },
            terms = response.terms?.filterNotNull()?.map {
                // filterNotNull drops null terms before wrapping, so [t1, null, t2] becomes two
                // Term objects. A null terms list stays null.
                Term(it)
            },
            lockDiscussions = response.lockDiscussions
        )
    }
}
