/*
 * Reports the response's totalCount to the callback, passing 0 when meta is absent.
 */
package app.lorvodex.coroutines

import meta.ClassesMeta

fun totalUnitQuantityCountCoroutine(
    result: Pair<*, ClassesMeta?>,
    onCountLoaded: (Int) -> Unit,
) {
    val meta = result.second
    val count = meta?.totalCount ?: 0
    onCountLoaded(count)
}
