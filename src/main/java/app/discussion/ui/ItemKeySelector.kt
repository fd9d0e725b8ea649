/*
 * Returns a Discussion's id as an untyped key value.
 */
package app.discussion.ui

import app.discussion.model.Discussion

object ItemKeySelector : (Discussion) -> Any {
    override fun invoke(it: Discussion): Any = it.id
}
