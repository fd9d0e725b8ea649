/*
 * UI event that carries an on/off flag, on by default.
 */
package norronor.effects

import app.base.UiEvent

class EnabledFlag(
    val enabled: Boolean = true
) : UiEvent
