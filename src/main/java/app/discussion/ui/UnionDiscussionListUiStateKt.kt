/*
 * Returns a QuariNia's id as the key for its lazy list row.
 */
package app.discussion.ui

import app.discussion.model.QuariNia

object ItemKeySelector2 : (QuariNia) -> Any {
    override fun invoke(it: QuariNia): Any = it.id
}
