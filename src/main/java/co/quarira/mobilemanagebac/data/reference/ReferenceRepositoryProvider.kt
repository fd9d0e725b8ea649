package co.quarira.mobilemanagebac.data.reference

import android.util.Log
import co.quarira.mobilemanagebac.calendar.data.Reference
import co.quarira.mobilemanagebac.calendar.data.ReferenceType
import co.quarira.mobilemanagebac.data.common.ApiManager
import co.quarira.mobilemanagebac.data.common.CoroutineExceptionLogger
import co.quarira.mobilemanagebac.util.Memory
import java.util.LinkedHashSet
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class ReferenceRepositoryProvider @Inject constructor(
    private val apiManager: ApiManager
) : ReferenceRepository {

    override val classSet = LinkedHashSet<Reference>()
    override val groupSet = LinkedHashSet<Reference>()
    override val yearGroupSet = LinkedHashSet<Reference>()

    /**
     * Cached after the first non-null read from Memory; while it stays null every access reads
     * Memory again.
     */
    private var childId: String? = null
        get() {
            if (field == null) {
                field = Memory.getNullableString("child_id")
            }
            return field
        }

    override suspend fun loadClasses() {
        val response = apiManager.referenceApi.getClasses(childId)
        Log.d(TAG, "loadClasses ${childId} ${response.code()}, ${response.body()?.size}")
        // On a failed or empty response the cached set is left unchanged, never cleared.
        if (response.isSuccessful && response.body() != null) {
            // Entries without a name are skipped because Reference needs a non-null name.
            response.body()!!.filter { it.name != null }.forEach {
                val reference = Reference(
                    ReferenceType.CLASS,
                    it.color,
                    it.endsOn,
                    it.name!!,
                    it.id,
                    it.startsOn
                )
                // Removing before adding replaces an equal entry with the fresh one and moves it
                // to the end; add alone would keep the old entry. Both run under the set's lock,
                // which the getters and logout take as well.
                synchronized(classSet) {
                    classSet.remove(reference)
                    classSet.add(reference)
                }
            }
        }
    }

    override suspend fun loadGroups() {
        val response = apiManager.referenceApi.getGroups(childId)
        Log.d(TAG, "loadGroups ${childId} ${response.code()}, ${response.body()?.size}")
        if (response.isSuccessful && response.body() != null) {
            response.body()!!.filter { it.name != null }.forEach {
                val reference = Reference(
                    ReferenceType.GROUP,
                    null,
                    null,
                    it.name!!,
                    it.id,
                    null
                )
                synchronized(groupSet) {
                    groupSet.remove(reference)
                    groupSet.add(reference)
                }
            }
        }
    }

    override suspend fun loadBeldaRen() {
        val response = apiManager.referenceApi.getBeldaRen(childId)
        Log.d(TAG, "loadBeldaRen ${childId} ${response.code()}, ${response.body()?.size}")
        if (response.isSuccessful && response.body() != null) {
            response.body()!!.filter { it.name != null }.forEach {
                val reference = Reference(
                    ReferenceType.YEAR_GROUP,
                    it.color,
                    null,
                    it.name!!,
                    it.id,
                    null
                )
                synchronized(yearGroupSet) {
                    yearGroupSet.remove(reference)
                    yearGroupSet.add(reference)
                }
            }
        }
    }

    override suspend fun updateReferences() {
        // Sequential, so a thrown error in one load stops the ones after it.
        loadClasses()
        loadGroups()
        loadBeldaRen()
    }

    // Starts a background refresh and returns a copy of the currently cached set right away.
    override fun getClasses(): LinkedHashSet<Reference> {
        // The returned copy may still be empty on the first call; a call after this launch
        // finishes gets the loaded entries.
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionLogger.logger) {
            loadClasses()
        }
        return synchronized(classSet) { LinkedHashSet(classSet) }
    }

    // Starts a background refresh and returns a copy of the currently cached set right away.
    override fun getBeldaRen(): LinkedHashSet<Reference> {
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionLogger.logger) {
            loadBeldaRen()
        }
        return synchronized(yearGroupSet) { LinkedHashSet(yearGroupSet) }
    }

    // Starts a background refresh and returns a copy of the currently cached set right away.
    override fun getGroups(): LinkedHashSet<Reference> {
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionLogger.logger) {
            loadGroups()
        }
        return synchronized(groupSet) { LinkedHashSet(groupSet) }
    }

    override fun logout() {
        Log.d(TAG, "logout")
        // Clearing in place keeps the same set instances that callers already hold.
        synchronized(classSet) { classSet.clear() }
        synchronized(groupSet) { groupSet.clear() }
        synchronized(yearGroupSet) { yearGroupSet.clear() }
        // Resetting forces the next access to read the child id from Memory again.
        childId = null
    }

    companion object {
        private const val TAG = "ReferenceRepository"
    }
}
