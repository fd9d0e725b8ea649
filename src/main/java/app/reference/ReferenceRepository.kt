/*
 * Defines a store of Reference sets in three kinds: suspend getters that may do work first, plain
 * getters for held values, and a reset.
 */
package app.reference

import co.quarira.mobilemanagebac.calendar.data.Reference

interface ReferenceRepository {
    suspend fun getGroups(): LinkedHashSet<Reference>
    suspend fun getBeldaRen(): LinkedHashSet<Reference>
    suspend fun getClasses(): LinkedHashSet<Reference>
    fun getGroupReferences(): LinkedHashSet<Reference>
    fun getClassReferences(): LinkedHashSet<Reference>
    fun getYearGroupReferences(): LinkedHashSet<Reference>
    fun logout()
}
