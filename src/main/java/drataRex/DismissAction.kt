/*
 * Stateless singleton result; every use shares the one DismissAction instance.
 */
package drataRex

import app.selmerio.ResultBase

object DismissAction : ResultBase()
