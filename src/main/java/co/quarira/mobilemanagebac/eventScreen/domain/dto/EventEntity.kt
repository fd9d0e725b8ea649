/*
 * Holds one calendar event or task as a mostly nullable value object, builds the schedule, month
 * and day texts shown for it, and passes it between Android components as a Parcelable. The zoned
 * start and end are turned into local date-times once at construction, and the text helpers read
 * those or the zoned values. Parceling is written by hand: writeToParcel and
 * Creator.createFromParcel walk the same properties in the same order, so any property added or
 * moved must change both together, or every later field is read from the wrong position. equals
 * and hashCode are also written out and cover exactly the constructor properties.
 */
package co.quarira.mobilemanagebac.eventScreen.domain.dto

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import app.config.LocaleHelper
import app.event2.EventCategory
import app.style.ChipDrawableStyles
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.data.Grades
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.events.editing.data.CategoryEntity
import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentTypesItem
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import co.quarira.rentenix.LocaleUtils
import timeformat.formatTime
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * Most properties are nullable, and the parcel format writes a presence marker for each nullable
 * non-String value, so null stays apart from false or zero after a round trip. likesCount and
 * likedByMe are the only var properties, so they can change after construction, and that also
 * changes the results of equals and hashCode.
 */
data class EventEntity(
    val notes: String? = null,
    val name: String? = null,
    val allDay: Boolean = false,
    val location: String? = null,
    val id: Int? = null,
    val actions: List<ActionItemResponse?>? = null,
    val assessmentType: AssessmentTypesItem? = null,
    val taskCategory: TaskCategoriesItem? = null,
    val labels: List<LabelItemEntity?>? = null,
    val startAtZoned: ZonedDateTime? = null,
    val endAtZoned: ZonedDateTime? = null,
    val typeEnum: EventCategory? = null,
    val assets: List<FileAsset>? = null,
    val author: EventUser? = null,
    val group: EventGroup? = null,
    val enableDropbox: Boolean? = null,
    val phase: Int? = null,
    val googleDriveDropbox: Boolean? = null,
    val enableTurnitin: Boolean? = null,
    val dropboxId: Int? = null,
    val assignedUsers: List<EventUser?>? = null,
    val gid: String? = null,
    var likesCount: Int? = null,
    val messagesCount: Int? = null,
    var likedByMe: Boolean = false,
    val projectTemplate: ProjectTemplate? = null,
    val assessments: Grades? = null,
    val onlineAssessmentId: Int? = null,
    val unit: Unit? = null,
    val prescribedPractical: Boolean? = null,
    val computerModel: Boolean? = null,
    val grades: Grades? = null,
    val duration: Double? = null,
    val database: Boolean? = null,
    val graphPlottingSoftware: Boolean? = null,
    val draft: Boolean? = null,
    val sl: Boolean? = null,
    val hl: Boolean? = null,
    val spreadsheet: Boolean? = null,
    val iaType: String? = null,
    val dueDate: LocalDateTime? = null,
    val investigationDate: LocalDateTime? = null,
    val showOnPsow: Boolean? = null,
    val checkWithTurnitin: Boolean? = null,
    val individualIa: Boolean? = null,
    val dataLogging: Boolean? = null,
    val topic: String? = null,
    val useQuestions: Boolean? = null,
    val useChat: Boolean? = null,
    val url: String? = null,
    val useStudentNotes: Boolean? = null,
    val locationKind: String? = null,
    val unitId: Int? = null,
    val notifyMembers: Boolean? = null,
    val fenteRioId: Int? = null,
    val eventCategory: CategoryEntity? = null,
    val dropboxOpeningDays: Int? = null,
    val deadlineCategory: String? = null,
): Parcelable {

    // These are declared in the body, not the constructor, so they are left out of equals,
    // hashCode, copy's parameters and the parcel; every new instance recomputes them, including
    // ones built by copy and createFromParcel. toLocalDateTime keeps the wall-clock time of the
    // zone the value carries, e.g. 09:00+02:00 stays 09:00.
    val startAt: LocalDateTime? = startAtZoned?.toLocalDateTime()
    val endAt: LocalDateTime? = endAtZoned?.toLocalDateTime()

    // Returns null unless both zoned ends exist. Converting to epoch millis drops the stored zone,
    // so DateUtils shows the range in the device's default time zone; isShowTime adds
    // FORMAT_SHOW_TIME to the date flag.
    fun getDateRangeText(context: Context, isShowTime: Boolean): String? {

        val startDate = startAtZoned ?: return null
        val endDate = endAtZoned ?: return null

        return DateUtils.formatDateRange(context, startDate.toInstant().toEpochMilli(), endDate.toInstant().toEpochMilli(),
            DateUtils.FORMAT_SHOW_DATE or (if (isShowTime) DateUtils.FORMAT_SHOW_TIME else 0))
    }

    fun getScheduleText(context: Context): String {
        val currentLocale = LocaleHelper.getSavedLanguage()

        // forLanguageTag ignores ill-formed subtags and does not throw, so a bad saved tag gives a
        // locale with no language. The weekday branches below take their locale from
        // LocaleUtils.getLocale instead.
        val locale = Locale.forLanguageTag(currentLocale)
        // All-day events show the duration label, then, when an end exists, " - " and a date-only
        // range from getDateRangeText.
        return if (allDay) {
            buildString {
                append(context.getString(R.string.duration))
                if (endAt != null) {
                    append(" - ")
                    append(getDateRangeText(context, false))
                }
            }
        } else {
            // Internal assignments use dueDate and investigationDate instead of the start and end;
            // each date that is set becomes label, short month, day, year, the at string and
            // formatTime output, e.g. a due date of 3 March 2024 in English gives "<due label>:
            // Mar 3, 2024 <at> " followed by the time.
            if (typeEnum == EventCategory.INTERNAL_ASSIGNMENTS) {
                buildString {
                    if (dueDate != null) {
                        append(context.getString(R.string.report_due_date))
                        append(": ")
                        append(dueDate.month?.getDisplayName(TextStyle.SHORT, locale))

                        append(" ")
                        append(dueDate.dayOfMonth)
                        append(", ")
                        append(dueDate.year)
                        append(" ")
                        append(context.getString(R.string.at))
                        append(" ")
                        append(dueDate.formatTime(context))
                    }
                    // The investigation line always starts with a newline, so it sits below the
                    // due-date line when both are set.
                    if (investigationDate != null) {
                        append("\n")
                        append(context.getString(R.string.investigation_date))
                        append(": ")
                        append(investigationDate.month?.getDisplayName(TextStyle.SHORT, locale))

                        append(" ")
                        append(investigationDate.dayOfMonth)
                        append(", ")
                        append(investigationDate.year)
                        append(" ")
                        append(context.getString(R.string.at))
                        append(" ")
                        append(investigationDate.formatTime(context))
                    }
                }
            } else {
                // This range with times only serves as a null check; the text below repeats the
                // range without times and appends the times separately.
                val dateRange = getDateRangeText(context, true)
                // Deadlines, and events that lack either zoned end, fall through to the shorter
                // weekday-at-start-time form.
                if (dateRange != null && typeEnum != EventCategory.DEADLINE) {
                    buildString {
                        // Builds "weekday - date range: start - end", e.g. "Monday - <date>: "
                        // then the start and end times from formatTime.
                        append(startAt?.dayOfWeek?.getDisplayName(TextStyle.FULL, LocaleUtils.getLocale(context)))
                        append(" - ")
                        // The dates only: the times follow after the colon.
                        append(getDateRangeText(context, false))
                        append(": ")
                        append(startAt?.formatTime(context))
                        if (endAt != null) {
                            append(" - ")
                            append(endAt.formatTime(context))
                        }
                    }
                } else {
                    // Single-moment form: full weekday name, the at string and the start time; no
                    // end time is shown even when one exists.
                    buildString {
                        append(startAt?.dayOfWeek?.getDisplayName(TextStyle.FULL, LocaleUtils.getLocale(context)))
                        append(" ")
                        append(context.getString(R.string.at))
                        append(" ")
                        append(startAt?.formatTime(context))
                    }
                }
            }
        }
    }

    // Short month name of dueDate for internal assignments and of startAt otherwise, upper-cased
    // in the saved language with dots removed, e.g. a French short form "janv." becomes "JANV".
    // Null when the chosen date is null.
    val formattedDueDate: String?
        get() {
            val locale = Locale.forLanguageTag(LocaleHelper.getSavedLanguage())
            return (if (typeEnum == EventCategory.INTERNAL_ASSIGNMENTS) {
                dueDate
            } else startAt)
                ?.month
                ?.getDisplayName(TextStyle.SHORT, locale)
                ?.uppercase(locale)
                ?.replace(".", "")
        }

    // Day of month from the same date formattedDueDate picks, e.g. 2024-03-07 gives "7" with no
    // zero padding. Because toString is called on a nullable Int, a missing date gives the
    // four-letter text "null" rather than a null String.
    val dueDay: String
        get() = (if (typeEnum == EventCategory.INTERNAL_ASSIGNMENTS) {
            dueDate
        } else startAt)
            ?.toLocalDate()
            ?.dayOfMonth
            .toString()

    // Picks the green chip colour for all-day events and the grey one for all others.
    fun selectByAllDay(chipDrawableStyles: ChipDrawableStyles) =
        if (allDay) chipDrawableStyles.green700Color else chipDrawableStyles.grey600Color

    // An event without any start or due date counts as ended.
    fun isEndedBefore(zoneId: ZoneId): Boolean
    {
        // startAt takes priority; dueDate is used only when there is no start.
        val start = startAt ?: dueDate ?: return true

        // The end time decides when present, otherwise the start. result is true while that moment
        // is now or still ahead on zoneId's local clock; e.g. endAt 10:00 with now 10:30 gives a
        // negative compareTo, result false, and the method returns true. Bare local times are
        // compared, so the answer is meaningful only when zoneId matches the zone the stored
        // values were taken in.
        val result = if (endAt == null) {
            start.compareTo(LocalDateTime.now(zoneId)) >= 0
        } else endAt.compareTo(LocalDateTime.now(zoneId)) >= 0

        // Inverts result: ended means the reference time is strictly before now.
        return result != true
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventEntity) return false
        if (notes != other.notes) return false
        if (name != other.name) return false
        if (allDay != other.allDay) return false
        if (location != other.location) return false
        if (id != other.id) return false
        if (actions != other.actions) return false
        if (assessmentType != other.assessmentType) return false
        if (taskCategory != other.taskCategory) return false
        if (labels != other.labels) return false
        if (startAtZoned != other.startAtZoned) return false
        if (endAtZoned != other.endAtZoned) return false
        if (typeEnum != other.typeEnum) return false
        if (assets != other.assets) return false
        if (author != other.author) return false
        if (group != other.group) return false
        if (enableDropbox != other.enableDropbox) return false
        if (phase != other.phase) return false
        if (googleDriveDropbox != other.googleDriveDropbox) return false
        if (enableTurnitin != other.enableTurnitin) return false
        if (dropboxId != other.dropboxId) return false
        if (assignedUsers != other.assignedUsers) return false
        if (gid != other.gid) return false
        if (likesCount != other.likesCount) return false
        if (messagesCount != other.messagesCount) return false
        if (likedByMe != other.likedByMe) return false
        if (projectTemplate != other.projectTemplate) return false
        if (assessments != other.assessments) return false
        if (onlineAssessmentId != other.onlineAssessmentId) return false
        if (unit != other.unit) return false
        if (prescribedPractical != other.prescribedPractical) return false
        if (computerModel != other.computerModel) return false
        if (grades != other.grades) return false
        if (duration != other.duration) return false
        if (database != other.database) return false
        if (graphPlottingSoftware != other.graphPlottingSoftware) return false
        if (draft != other.draft) return false
        if (sl != other.sl) return false
        if (hl != other.hl) return false
        if (spreadsheet != other.spreadsheet) return false
        if (iaType != other.iaType) return false
        if (dueDate != other.dueDate) return false
        if (investigationDate != other.investigationDate) return false
        if (showOnPsow != other.showOnPsow) return false
        if (checkWithTurnitin != other.checkWithTurnitin) return false
        if (individualIa != other.individualIa) return false
        if (dataLogging != other.dataLogging) return false
        if (topic != other.topic) return false
        if (useQuestions != other.useQuestions) return false
        if (useChat != other.useChat) return false
        if (url != other.url) return false
        if (useStudentNotes != other.useStudentNotes) return false
        if (locationKind != other.locationKind) return false
        if (unitId != other.unitId) return false
        if (notifyMembers != other.notifyMembers) return false
        if (fenteRioId != other.fenteRioId) return false
        if (eventCategory != other.eventCategory) return false
        if (dropboxOpeningDays != other.dropboxOpeningDays) return false
        if (deadlineCategory != other.deadlineCategory) return false

        return true
    }

    // Folds the same properties as equals with the usual 31 multiplier, using 0 for null and 1 or
    // 0 for the two non-null Booleans, so equal instances hash the same. Changing likesCount or
    // likedByMe changes the hash, so an instance must not be changed while it is a key in a
    // hash-based collection.
    override fun hashCode(): Int {
        var result = notes?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (allDay) 1 else 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (assessmentType?.hashCode() ?: 0)
        result = 31 * result + (taskCategory?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (startAtZoned?.hashCode() ?: 0)
        result = 31 * result + (endAtZoned?.hashCode() ?: 0)
        result = 31 * result + (typeEnum?.hashCode() ?: 0)
        result = 31 * result + (assets?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (enableDropbox?.hashCode() ?: 0)
        result = 31 * result + (phase?.hashCode() ?: 0)
        result = 31 * result + (googleDriveDropbox?.hashCode() ?: 0)
        result = 31 * result + (enableTurnitin?.hashCode() ?: 0)
        result = 31 * result + (dropboxId?.hashCode() ?: 0)
        result = 31 * result + (assignedUsers?.hashCode() ?: 0)
        result = 31 * result + (gid?.hashCode() ?: 0)
        result = 31 * result + (likesCount?.hashCode() ?: 0)
        result = 31 * result + (messagesCount?.hashCode() ?: 0)
        result = 31 * result + (if (likedByMe) 1 else 0)
        result = 31 * result + (projectTemplate?.hashCode() ?: 0)
        result = 31 * result + (assessments?.hashCode() ?: 0)
        result = 31 * result + (onlineAssessmentId?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (prescribedPractical?.hashCode() ?: 0)
        result = 31 * result + (computerModel?.hashCode() ?: 0)
        result = 31 * result + (grades?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (database?.hashCode() ?: 0)
        result = 31 * result + (graphPlottingSoftware?.hashCode() ?: 0)
        result = 31 * result + (draft?.hashCode() ?: 0)
        result = 31 * result + (sl?.hashCode() ?: 0)
        result = 31 * result + (hl?.hashCode() ?: 0)
        result = 31 * result + (spreadsheet?.hashCode() ?: 0)
        result = 31 * result + (iaType?.hashCode() ?: 0)
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (investigationDate?.hashCode() ?: 0)
        result = 31 * result + (showOnPsow?.hashCode() ?: 0)
        result = 31 * result + (checkWithTurnitin?.hashCode() ?: 0)
        result = 31 * result + (individualIa?.hashCode() ?: 0)
        result = 31 * result + (dataLogging?.hashCode() ?: 0)
        result = 31 * result + (topic?.hashCode() ?: 0)
        result = 31 * result + (useQuestions?.hashCode() ?: 0)
        result = 31 * result + (useChat?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (useStudentNotes?.hashCode() ?: 0)
        result = 31 * result + (locationKind?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (notifyMembers?.hashCode() ?: 0)
        result = 31 * result + (fenteRioId?.hashCode() ?: 0)
        result = 31 * result + (eventCategory?.hashCode() ?: 0)
        result = 31 * result + (dropboxOpeningDays?.hashCode() ?: 0)
        result = 31 * result + (deadlineCategory?.hashCode() ?: 0)
        return result
    }


    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable non-String value is preceded by an Int marker, 0 for null and 1 for present,
    // which the reader checks before reading the value. Strings need no marker because writeString
    // records null itself. The order here is the wire format and must match
    // Creator.createFromParcel exactly.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(notes)
        writeString(name)
        // A non-null Boolean is stored as 1 or 0 with no marker.
        writeInt((if (allDay) 1 else 0))
        writeString(location)
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeInt(id)
        }
        // Lists are written as marker, size, then each element's own marker and contents, so null
        // entries keep their positions; e.g. [a, null] writes 1, 2, 1, a, 0.
        if (actions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(actions.size)
            actions.forEach {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
        // Nested Parcelable objects write themselves after their marker, so their own write order
        // becomes part of this format.
        if (assessmentType == null) writeInt(0) else {
            writeInt(1)
            assessmentType.writeToParcel(out, flags)
        }
        if (taskCategory == null) writeInt(0) else {
            writeInt(1)
            taskCategory.writeToParcel(out, flags)
        }
        if (labels == null) writeInt(0) else {
            writeInt(1)
            writeInt(labels.size)
            labels.forEach {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
        // The threetenbp date-time types are Serializable, and writeSerializable also accepts
        // null, so these values need no marker.
        writeSerializable(startAtZoned)
        writeSerializable(endAtZoned)
        // The enum is stored by constant name and read back with valueOf, so renaming a constant
        // makes parcels written before the rename fail to read.
        if (typeEnum == null) writeInt(0) else {
            writeInt(1)
            writeString(typeEnum.name)
        }
        // Asset elements are non-null, so unlike the other lists they get no per-element marker.
        if (assets == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(assets.size)
            assets.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (author == null) writeInt(0) else {
            writeInt(1)
            author.writeToParcel(out, flags)
        }
        if (group == null) writeInt(0) else {
            writeInt(1)
            group.writeToParcel(out, flags)
        }
        if (enableDropbox == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (enableDropbox) 1 else 0)
        }
        if (phase == null) writeInt(0) else {
            writeInt(1)
            writeInt(phase)
        }
        if (googleDriveDropbox == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (googleDriveDropbox) 1 else 0)
        }
        if (enableTurnitin == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (enableTurnitin) 1 else 0)
        }
        if (dropboxId == null) writeInt(0) else {
            writeInt(1)
            writeInt(dropboxId)
        }

        if (assignedUsers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(assignedUsers.size)
            assignedUsers.forEach {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
        writeString(gid)

        // likesCount is a var, so Kotlin cannot smart-cast it after the null check and needs the
        // !!; messagesCount is a val and needs none.
        if (likesCount == null) writeInt(0) else {
            writeInt(1)
            writeInt(likesCount!!)
        }

        if (messagesCount == null) writeInt(0) else {
            writeInt(1)
            writeInt(messagesCount)
        }
        // likedByMe is non-null, so it is written as a bare 1 or 0.
        writeInt((if (likedByMe) 1 else 0))
        if (projectTemplate == null) writeInt(0) else {
            writeInt(1)
            projectTemplate.writeToParcel(out, flags)
        }
        if (assessments == null) writeInt(0) else {
            writeInt(1)
            assessments.writeToParcel(out, flags)
        }
        if (onlineAssessmentId == null) writeInt(0) else {
            writeInt(1)
            writeInt(onlineAssessmentId)
        }
        // Unit here is the Unit type of this package, which takes precedence over kotlin.Unit; it
        // writes itself like the other nested objects.
        if (unit == null) writeInt(0) else {
            writeInt(1)
            unit.writeToParcel(out, flags)
        }
        if (prescribedPractical == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (prescribedPractical) 1 else 0)
        }
        if (computerModel == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (computerModel) 1 else 0)
        }
        if (grades == null) writeInt(0) else {
            writeInt(1)
            grades.writeToParcel(out, flags)
        }
        // duration is the only Double and uses writeDouble after its marker.
        if (duration == null) writeInt(0) else {
            writeInt(1)
            writeDouble(duration)
        }
        if (database == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (database) 1 else 0)
        }
        if (graphPlottingSoftware == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (graphPlottingSoftware) 1 else 0)
        }
        if (draft == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (draft) 1 else 0)
        }
        if (sl == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (sl) 1 else 0)
        }
        if (hl == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (hl) 1 else 0)
        }
        if (spreadsheet == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (spreadsheet) 1 else 0)
        }
        writeString(iaType)

        // Due and investigation dates go through Serializable like the zoned values, again with no
        // marker.
        writeSerializable(dueDate)
        writeSerializable(investigationDate)
        if (showOnPsow == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (showOnPsow) 1 else 0)
        }
        if (checkWithTurnitin == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (checkWithTurnitin) 1 else 0)
        }
        if (individualIa == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (individualIa) 1 else 0)
        }
        if (dataLogging == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (dataLogging) 1 else 0)
        }
        writeString(topic)

        if (useQuestions == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (useQuestions) 1 else 0)
        }
        if (useChat == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (useChat) 1 else 0)
        }

        writeString(url)

        if (useStudentNotes == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (useStudentNotes) 1 else 0)
        }
        writeString(locationKind)
        if (unitId == null) writeInt(0) else {
            writeInt(1)
            writeInt(unitId)
        }
        if (notifyMembers == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (notifyMembers) 1 else 0)
        }
        if (fenteRioId == null) writeInt(0) else {
            writeInt(1)
            writeInt(fenteRioId)
        }
        if (eventCategory == null) writeInt(0) else {
            writeInt(1)
            eventCategory.writeToParcel(out, flags)
        }
        if (dropboxOpeningDays == null) writeInt(0) else {
            writeInt(1)
            writeInt(dropboxOpeningDays)
        }
        // Last field; the reader also ends with a readString.
        writeString(deadlineCategory)
    }


    // Holds string constants and the CREATOR that Parcel looks up by name.
    companion object {
        private const val COMA = ","
        private const val COLON = ":"
        private const val SEPARATOR = " "
        private const val DASH = "-"

        @JvmField
        val CREATOR: Parcelable.Creator<EventEntity> = Creator()
    }

    // Rebuilds an EventEntity by reading the values writeToParcel wrote, in the same order.
    class Creator : Parcelable.Creator<EventEntity> {

        override fun createFromParcel(parcel: Parcel): EventEntity = with(parcel) {
            // Kotlin evaluates named arguments in the order they are written here, not in the
            // constructor's order, so this argument list sets the read order and must mirror
            // writeToParcel line for line.
            return EventEntity(
                notes = readString(),
                name = readString(),
                allDay = readInt() != 0,
                location = readString(),
                id = if (readInt() == 0) null else readInt(),
                actions = if (readInt() == 0) null
                    else List(readInt()) {
                        // For lists the first readInt is the presence marker and the one passed to
                        // List is the size; each element then reads its own marker, so 1, 2, 1, a,
                        // 0 becomes [a, null].
                        if (readInt() == 0) null else ActionItemResponse.CREATOR.createFromParcel(parcel)
                    },
                assessmentType = if (readInt() == 0) null
                    else parcelableCreator<AssessmentTypesItem>().createFromParcel(parcel),
                taskCategory = if (readInt() == 0) null
                    else parcelableCreator<TaskCategoriesItem>().createFromParcel(parcel),
                labels = if (readInt() == 0) null
                    else List(readInt()) {
                        if (readInt() == 0) null else LabelItemEntity.CREATOR.createFromParcel(parcel)
                    },
                startAtZoned = readSerializable() as ZonedDateTime?,
                endAtZoned = readSerializable() as ZonedDateTime?,
                typeEnum = if (readInt() == 0) null
                    else EventCategory.valueOf(readString()!!),
                assets = if (readInt() == 0) null
                    else List(readInt()) {
                        // Asset elements are read with no marker, matching the writer; this is the
                        // same parcel as the one named parcel.
                        FileAsset.CREATOR.createFromParcel(this)
                    },
                author = if (readInt() == 0) null
                    else EventUser.CREATOR.createFromParcel(parcel),
                group = if (readInt() == 0) null
                    else EventGroup.CREATOR.createFromParcel(parcel),
                enableDropbox = if (readInt() == 0) null else readInt() != 0,
                phase = if (readInt() == 0) null else readInt(),
                googleDriveDropbox = if (readInt() == 0) null else readInt() != 0,
                enableTurnitin = if (readInt() == 0) null else readInt() != 0,
                dropboxId = if (readInt() == 0) null else readInt(),
                assignedUsers = if (readInt() == 0) null
                    else List(readInt()) { if (readInt() == 0) null else EventUser.CREATOR.createFromParcel(parcel) },
                gid =readString(),
                likesCount = if (readInt() == 0) null else readInt(),
                messagesCount = if (readInt() == 0) null else readInt(),
                likedByMe = readInt() != 0,
                projectTemplate = if (readInt() == 0) null
                    else ProjectTemplate.CREATOR.createFromParcel(parcel),
                assessments = if (readInt() == 0) null
                    else Grades.CREATOR.createFromParcel(parcel),
                onlineAssessmentId = if (readInt() == 0) null else readInt(),
                unit = if (readInt() == 0) null
                    else Unit.CREATOR.createFromParcel(parcel),
                prescribedPractical = if (readInt() == 0) null else readInt() != 0,
                computerModel = if (readInt() == 0) null else readInt() != 0,
                grades = if (readInt() == 0) null
                    else Grades.CREATOR.createFromParcel(parcel),
                duration = if (readInt() == 0) null else readDouble(),
                database = if (readInt() == 0) null else readInt() != 0,
                graphPlottingSoftware = if (readInt() == 0) null else readInt() != 0,
                draft = if (readInt() == 0) null else readInt() != 0,
                sl = if (readInt() == 0) null else readInt() != 0,
                hl = if (readInt() == 0) null else readInt() != 0,
                spreadsheet = if (readInt() == 0) null else readInt() != 0,
                iaType = readString(),
                dueDate = readSerializable() as LocalDateTime?,
                investigationDate = readSerializable() as LocalDateTime?,
                showOnPsow = if (readInt() == 0) null else readInt() != 0,
                checkWithTurnitin = if (readInt() == 0) null else readInt() != 0,
                individualIa = if (readInt() == 0) null else readInt() != 0,
                dataLogging = if (readInt() == 0) null else readInt() != 0,
                topic = readString(),
                useQuestions = if (readInt() == 0) null else readInt() != 0,
                useChat = if (readInt() == 0) null else readInt() != 0,
                url = readString(),
                useStudentNotes = if (readInt() == 0) null else readInt() != 0,
                locationKind = readString(),
                unitId = if (readInt() == 0) null else readInt(),
                notifyMembers = if (readInt() == 0) null else readInt() != 0,
                fenteRioId = if (readInt() == 0) null else readInt(),
                eventCategory = if (readInt() == 0) null else parcelableCreator<CategoryEntity>().createFromParcel(parcel),
                dropboxOpeningDays = if (readInt() == 0) null else readInt(),
                deadlineCategory = readString(),
            )
        }

        /**
         * Parcel calls this when reading arrays; every slot starts as null until createFromParcel
         * fills it.
         */
        override fun newArray(size: Int): Array<EventEntity?> {
            return arrayOfNulls(size)
        }
    }
}
