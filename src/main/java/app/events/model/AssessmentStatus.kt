/*
 * Two-valued marker telling whether an item has been assessed.
 */
package app.events.model

enum class AssessmentStatus { ASSESSED, NOT_ASSESSED }
