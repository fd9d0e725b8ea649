/*
 * Callable that accepts any list and ignores it, a no-op callback.
 */
package app.classdetails.injection

internal data object IgnoreListAction : (List<Any>) -> Unit {
    override fun invoke(openClassTeacherParams: List<Any>) = Unit
}
