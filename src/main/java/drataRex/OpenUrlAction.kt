/*
 * Result holding a URL string together with an enabled flag.
 */
package drataRex

import app.selmerio.ResultBase

class OpenUrlAction(
    val url: String,
    val enabled: Boolean
): ResultBase()
