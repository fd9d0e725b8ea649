/*
 * Timber tree whose log method does nothing, so anything logged through Timber while only this
 * tree is planted is dropped.
 */
package co.quarira.mobilemanagebac.util.logging

import timber.log.Timber

class ReleaseTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
}
