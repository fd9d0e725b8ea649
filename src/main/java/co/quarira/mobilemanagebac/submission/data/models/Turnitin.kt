/*
 * Wraps a single optional score, kept as text rather than a number.
 */
package co.quarira.mobilemanagebac.submission.data.models

data class Turnitin(val score: String?)
