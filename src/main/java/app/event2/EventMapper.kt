/*
 * Converts event network responses and cached upcoming items into domain EventEntity objects.
 * toEvent is the main path: it copies most response fields straight across and parses dates with
 * the caller's TimeZoneParser. It also builds file assets with a file type and localized upload
 * text, and hands user and grading sub-objects to the extension mappers toEventUser and toGrades.
 * Those extensions are class members, so outside code can only call them within the mapper's
 * scope, such as with(mapper). The mapper keeps no mutable state, and its two injected helpers are
 * used only while mapping assets.
 */
package app.event2

import androidx.activity.ListUtils

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.Binary
import co.quarira.mobilemanagebac.components.assessment.data.Comment
import co.quarira.mobilemanagebac.components.assessment.data.Criteria
import co.quarira.mobilemanagebac.components.assessment.data.DescriptorsItem
import co.quarira.mobilemanagebac.components.assessment.data.TalveRio
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity
import co.quarira.mobilemanagebac.components.assessment.data.Grades
import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.eventScreen.data.dto.EventResponse
import co.quarira.mobilemanagebac.eventScreen.data.dto.EventUserResponse
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventGroup
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventUser
import co.quarira.mobilemanagebac.eventScreen.domain.dto.ProjectTemplate
import co.quarira.mobilemanagebac.eventScreen.domain.dto.Unit
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity

import assessment.PointsGrade

import app.ui2.DateFormats
import app.ui2.ResourceHelper
import app.ui2.TimeZoneParser

import files.FileTypeManager

import app.util.extension.toIntOrNullSafe

class EventMapper(
    private val cache: FileTypeManager,
    private val resourceManager: ResourceHelper
) {
    /**
     * Accepts a null receiver and then returns an EventUser whose every field is null, so callers
     * always get an object back, never null.
     */
    fun EventUserResponse?.toEventUser(
    ) = EventUser(
        id = this?.id,
        fullName = this?.fullName,
        role = this?.role,
        initials = this?.initials,
        photoUrl = this?.photoUrl,
        email = this?.email
    )

    // Grades
    fun co.quarira.mobilemanagebac.eventScreen.data.dto.Grades?.toGrades(
    ) = Grades(
        assessed = this?.assessed,
        criteria = this?.criteria?.let { criteria ->
            Criteria(
                icon = criteria.icon,
                title = criteria.title,
                summary = criteria.summary,
                customDescriptors = criteria.customDescriptors,
                criterions = criteria.criterions,
                scores = criteria.scores?.takeUnless { it.isEmpty() }?.map {
                    // Response scores are used when the list is present and non-empty. Each
                    // element, even a null one, becomes a ScoresItem, and a null element gives a
                    // ScoresItem with null fields.
                    ScoresItem(
                        summary = it?.summary,
                        score = it?.score,
                        descriptors = it?.descriptors?.map {
                            // Descriptor min and max values pass through unchanged here, unlike
                            // the criterion fallback below, which converts them with toString.
                            DescriptorsItem(
                                value = it?.value,
                                minValue = it?.minValue,
                                maxValue = it?.maxValue,
                                descriptor = it?.descriptor
                            )
                        },
                        title = it?.title,
                        scoreNa = it?.scoreNa,
                        enabled = it?.enabled
                    )
                } ?: criteria.criterions
                ?.takeUnless { it.isEmpty() }
                ?.filter { !(it?.enabled == false) }
                ?.map { criterionsItem ->
                    ScoresItem(
                        descriptors = criterionsItem?.descriptors?.map {
                            // The criterion fallback runs only when scores is null or empty.
                            // Criterions with enabled explicitly false are dropped and those with
                            // null enabled are kept, so A(true), B(false), C(null) gives items for
                            // A and C. These items carry only descriptors, title and enabled. If
                            // criterions is also null or empty, scores ends up null.
                            DescriptorsItem(
                                value = it?.value,
                                descriptor = it?.descriptor,
                                minValue = it?.minValue.toString(),
                                maxValue = it?.maxValue.toString()
                            )
                        },
                        title = criterionsItem?.title,
                        enabled = criterionsItem?.enabled
                    )
                },
                selectedByDefault = criteria.selectedByDefault,
                enabled = criteria.enabled,
                allowTaskSpecificClarification = criteria.allowTaskSpecificClarification
            )
        },
        binary = this?.binary?.let {
            // Binary, comment and points are each mapped only when present in the response; a
            // missing one leaves that field null.
            Binary(
                icon = it.icon,
                title = it.title,
                summary = it.summary,
                score = it.score,
                enabled = it.enabled,
                selectedByDefault = it.selectedByDefault
            )
        },
        comment = this?.comment?.let {
            Comment(
                icon = it.icon,
                title = it.title,
                summary = it.summary,
                enabled = it.enabled,
                selectedByDefault = it.selectedByDefault
            )
        },
        points = this?.points?.let {
            // PointsGrade comes from the assessment package. Its talveRio rows become the
            // gradeScales list of TalveRioEntity, keeping id, score and mark.
            PointsGrade(
                icon = it.icon,
                title = it.title,
                summary = it.summary,
                talveRio = it.talveRio?.let { talveRio ->
                    TalveRio(
                        id = talveRio.id,
                        gradeScales = talveRio.talveRioRows?.map {
                            TalveRioEntity(
                                id = it?.id,
                                score = it?.score,
                                mark = it?.mark
                            )
                        }
                    )
                },
                scoreNa = it.scoreNa,
                maxPoints = it.maxPoints,
                customTalveRio = it.customTalveRio,
                enabled = it.enabled,
                selectedByDefault = it.selectedByDefault,
                allowTaskSpecificGradeScales = it.allowTaskSpecificGradeScales
            )
        }
    )

    /**
     * Builds a lightweight EventEntity from a cached upcoming item, copying only name, allDay, id
     * and startAtZoned. Every other field takes the EventEntity constructor's defaults.
     */
    fun toEventEntity(
        entity: UpcomingEntity
    ) = EventEntity(
        name = entity.name,
        allDay = entity.allDay,
        id = entity.id,
        startAtZoned = entity.startAtZoned,
    )

    /**
     * typeEnum is supplied by the caller, not read from the response, and the parser is passed on
     * each call rather than held by the mapper.
     */
    fun toEvent(
        response: EventResponse,
        typeEnum: EventCategory,
        localDateTimeParser: TimeZoneParser
    ) = with(response) {
        // Inside with(response), bare names on the right refer to response properties. allDay,
        // enableDropbox, googleDriveDropbox and likedByMe turn null into false, while
        // enableTurnitin, draft and the other flags pass through unchanged.
        EventEntity(
            labels = ListUtils.toList(labels),
            notes = notes,
            name = name,
            allDay = allDay ?: false,
            location = location,
            id = id,
            actions = actions,
            assessmentType = assessmentType,
            taskCategory = taskCategory,
            startAtZoned = startAt.let { localDateTimeParser.parseZone(it) },
            endAtZoned = endAt.let { localDateTimeParser.parseZone(it) },
            typeEnum = typeEnum,
            assets = assets?.filterNotNull()?.map {
                // Null entries are removed first. The upload time is parsed once and reused for
                // both uploadedAt and the label text, so the two always agree.
                val dateTime = it.uploadedAt.let { uploadedAt ->
                    localDateTimeParser.parseDateTime(uploadedAt)
                }
                // A missing filename becomes an empty string, which serves both as the file name
                // and as the input to getFileType.
                val filename = it.filename.orEmpty()
                // uploadedAtText fills the uploaded_at_s resource with the date and then the time,
                // each formatted by the shared DateFormats UI formatters.
                FileAsset(
                    fileName = filename,
                    fileType = cache.getFileType(filename),
                    uploadedAt = dateTime,
                    uploadedAtText = resourceManager.getFormattedString(
                        R.string.uploaded_at_s,
                        DateFormats.uiDateFormatter.format(dateTime),
                        DateFormats.uiTimeFormatter.format(dateTime)
                    ),
                    id = it.id,
                    url = it.url
                )
            },
            author = author.toEventUser(),
            group = EventGroup(
                name = group?.name,
                id = group?.id
            ),
            enableDropbox = enableDropbox == true,
            phase = phase,
            googleDriveDropbox = googleDriveDropbox == true,
            enableTurnitin = enableTurnitin,
            dropboxId = dropboxId,
            assignedUsers = assignedUsers?.map {
                // Each assigned user goes through the same nullable-receiver mapping as author.
                it.toEventUser()
            },
            onlineAssessmentId = onlineAssessmentId,
            gid = gid,
            likesCount = likesCount?.toIntOrNullSafe(),
            messagesCount = messagesCount?.toIntOrNullSafe(),
            likedByMe = likedByMe == true,
            projectTemplate = ProjectTemplate(
                name = projectTemplate?.name,
                id = projectTemplate?.id
            ),

            assessments = assessments?.let {
                // assessments and grades are both mapped with toGrades, so any change to that
                // mapping affects both fields.
                it.toGrades()
            },

            unit = unit?.let {
                // This Unit is the imported domain class, because an explicit import takes
                // precedence over kotlin.Unit from the default imports.
                Unit(
                    id = it.id,
                    durationInWeeks = it.durationInWeeks,
                    coverUrl = it.coverUrl,
                    title = it.title,
                    url = it.url,
                    labels = ListUtils.toList(it.labels)
                )
            },
            prescribedPractical = prescribedPractical,
            computerModel = computerModel,
            grades = grades?.let {
                it.toGrades()
            },
            duration = duration,
            database = database,
            graphPlottingSoftware = graphPlottingSoftware,
            draft = draft,
            sl = sl,
            hl = hl,
            spreadsheet = spreadsheet,
            iaType = iaType,
            dueDate = dueDate.let {
                // dueDate and investigationDate use parseDateTime, while startAt and endAt above
                // use parseZone.
                localDateTimeParser.parseDateTime(it)
            },
            investigationDate = investigationDate.let {
                localDateTimeParser.parseDateTime(it)
            },
            showOnPsow = showOnPsow,
            checkWithTurnitin = checkWithTurnitin,
            individualIa = individualIa,
            dataLogging = dataLogging,
            topic = topic,
            useQuestions = useQuestions,
            useChat = useChat,
            url = url,
            useStudentNotes = useStudentNotes,
            locationKind = locationKind,
            unitId = unitId,
            notifyMembers = notifyMembers,
            fenteRioId = fenteRioId,

            eventCategory = eventCategory,
            dropboxOpeningDays = dropboxOpeningDays,
            deadlineCategory = deadlineCategory
        )
    }
}
