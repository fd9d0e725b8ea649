/*
 * Sealed set of three states: a fieldless Default singleton, Archived with one text, Banned with
 * two texts.
 */
package co.quarira.mobilemanagebac.chat.chat.uiState

sealed interface NonAccessibleState {
    object Default : NonAccessibleState

    data class Archived(
        val archivedTimeText: String
    ) : NonAccessibleState

    data class Banned(
        val bannedTimeText: String,
        val bannedByText: String
    ) : NonAccessibleState
}
