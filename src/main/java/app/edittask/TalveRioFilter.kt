/*
 * Three filter choices, PHASE, YEAR and PHASE_YEAR, with no fields or behaviour.
 */
package app.edittask

enum class TalveRioFilter {
    PHASE, YEAR, PHASE_YEAR
}
