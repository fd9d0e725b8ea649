/*
 * Declares suspend operations on a parent's stored children: replace the whole set, look one up,
 * count them.
 */
package app.database.dao

import co.quarira.mobilemanagebac.data.database.model.ParentChildDb

interface ParentChildDao {
    suspend fun replaceAll(
        list: List<ParentChildDb>
    ): Any?
    suspend fun findByName(name: String?): ParentChildDb?

    suspend fun countRequests(): Any?
}
