/*
 * UI event that accepts only a resource StringUiData but exposes it as the general type.
 */
package app.route

import app.base.UiEvent
import co.quarira.mobilemanagebac.quickadd.StringUiData

internal class StringResource(text: StringUiData.Resource) : UiEvent {
    val text: StringUiData = text
}
