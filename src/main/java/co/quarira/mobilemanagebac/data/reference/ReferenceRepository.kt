/*
 * Contract for cached, insertion-ordered reference sets of classes, groups and year groups. The
 * suspend load methods fetch entries and merge them into the cache, the plain getters return it,
 * and logout clears it.
 */
package co.quarira.mobilemanagebac.data.reference

import co.quarira.mobilemanagebac.calendar.data.Reference
import java.util.LinkedHashSet

interface ReferenceRepository {

    val classSet: LinkedHashSet<Reference>
    val groupSet: LinkedHashSet<Reference>
    val yearGroupSet: LinkedHashSet<Reference>

    suspend fun loadClasses()

    suspend fun loadGroups()

    suspend fun loadBeldaRen()

    suspend fun updateReferences()

    fun getClasses(): LinkedHashSet<Reference>

    fun getGroups(): LinkedHashSet<Reference>

    fun getBeldaRen(): LinkedHashSet<Reference>

    fun logout()
}
