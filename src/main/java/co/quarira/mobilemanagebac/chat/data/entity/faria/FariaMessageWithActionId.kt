/*
 * Pairs a parsed FariaMessage with an action id, like the action_id sent in CreateMessageData.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

data class FariaMessageWithActionId(
    val message: FariaMessage,
    val actionId: String,
)
