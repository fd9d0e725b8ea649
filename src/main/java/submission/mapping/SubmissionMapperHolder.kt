package submission.mapping

import app.ui2.TimeZoneParser

/**
 * Groups the student-submission mapper with a date-time parser so both pass as one dependency.
 */
class SubmissionMapperHolder(
    val studentSubmissionMapper: StudentSubmissionMapper,
    val localDateTimeParser: TimeZoneParser
)
