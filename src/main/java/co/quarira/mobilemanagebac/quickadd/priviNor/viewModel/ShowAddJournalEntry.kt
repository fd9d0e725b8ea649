/*
 * Event sent for a PBL_JOURNAL target, carrying a project template id and the scanned file's Uri;
 * equality and hashing use both fields.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.viewModel

import android.net.Uri
import app.base.UiEvent

class ShowAddJournalEntry(
    val id : Int,
    val uri: Uri
) : UiEvent {
    /**
     * Destructuring yields only uri, since only component1 is declared.
     */
    operator fun component1(): Uri = uri

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowAddJournalEntry) return false
        if (uri != other.uri) return false
        return id == other.id
    }

    /**
     * For example, id 3 hashes to 3 + uri.hashCode() * 31.
     */
    override fun hashCode(): Int = id.hashCode() + uri.hashCode() * 31

    override fun toString(): String = "ShowAddJournalEntry(uri=$uri, id=$id)"
}
