/*
 * Pairs a parsed ErrorMessage with an action id, like the action_id sent in CreateMessageData.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

data class ErrorMessageWithActionId(
    val error: ErrorMessage,
    val actionId: String,
)
