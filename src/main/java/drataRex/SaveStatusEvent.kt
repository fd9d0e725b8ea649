/*
 * Result object telling observers whether a save succeeded. Success defaults to true.
 */
package drataRex

import app.selmerio.ResultBase

class SaveStatusEvent(
    val success: Boolean = true,
) : ResultBase()
