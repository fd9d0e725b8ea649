/*
 * Lists the kinds of meeting link, each paired with its lowercase string label.
 */
package zoom

enum class MeetingLinkType(val label: String) {
    CUSTOM("custom"),
    OFFLINE("offline"),
    ZOOM("zoom"),
}
