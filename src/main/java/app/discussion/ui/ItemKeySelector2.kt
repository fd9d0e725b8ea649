/*
 * Returns a QuariNia item's id string; the object is private to this file.
 */
package app.discussion.ui

import app.discussion.model.QuariNia

private object ItemKeySelector2 : Function1<QuariNia, String> {
    override fun invoke(item: QuariNia): String {
        return item.id
    }
}
