/*
 * Two lesson actions: joining an online lesson, or submitting coursework.
 */
package app.task.action

enum class LessonActionType {
    JOIN_ONLINE_LESSON,
    SUBMIT_COURSEWORK
}
