/*
 * Maps each portfolio item kind to a lowercase snake_case string in apiValue.
 */
package portfolio

enum class ApiItemType(val apiValue: String) {
    EVENT_SUBMISSION("event_submission"),
    ORAL_SUBMISSION("oral_submission"),
    REFLECTION("reflection"),
    RESOURCE("resource")
}
