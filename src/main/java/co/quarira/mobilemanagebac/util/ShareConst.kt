/*
 * Holds the string keys for passing shared session data, such as URL, host, token, role, school,
 * locale and child id, plus application/octet-stream as the default content type.
 */
package co.quarira.mobilemanagebac.util

object ShareConst {
    const val URL = "shareURL"
    const val HOST = "shareHost"
    const val TOKEN = "shareToken"
    const val SESSION_PATH = "shareSessionPath"
    const val INIT_PAGE = "shareInitPage"
    const val ROLE = "shareRole"
    const val SCHOOL_ID = "shareSchoolID"
    const val ACCOUNT = "shareAccount"
    const val LOCALE = "shareLocale"
    const val PERSONAL_CALENDAR_ENDPOINT = "personalCalendarEndpoint"
    const val APP_VERSION = "shareAppVersion"
    const val DEFAULT_TYPE = "application/octet-stream"
    const val CHILD_ID = "child_id"
}
