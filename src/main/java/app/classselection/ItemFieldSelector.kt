/*
 * Uses the class id as the item key and ignores the index.
 */
package app.classselection

import app.roster.classes.ClassEntity

object ItemFieldSelector : Function2<Int, ClassEntity, Any?> {
    override fun invoke(index: Int, item: ClassEntity): Any? {
        return item.id
    }
}
