/*
 * Pairs a MeetingLinkType with composable content, which may be null.
 */
package co.quarira.mobilemanagebac.events.editing.evdeRel.ui

import androidx.compose.runtime.Composable
import zoom.MeetingLinkType

data class EvdeRelLocationContent(
    val type: MeetingLinkType,
    val content: (@Composable () -> Unit)?,
)
