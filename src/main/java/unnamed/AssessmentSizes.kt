/*
 * Two fixed float sizes for an assessment icon and its box.
 */
package unnamed

object AssessmentSizes {
    val IconSize = 56f
    val IconBoxSize = 80f
}
