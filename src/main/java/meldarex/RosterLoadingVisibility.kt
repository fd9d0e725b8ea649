package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

// While loading, the list is made invisible and the progress bar is shown.
suspend fun setRosterLoadingVisibility(fragment: MeldaRexFragment, visible: Boolean) {
    val recyclerView = fragment.binding.recyclerView
    // The values are View constants: 4 is INVISIBLE, 0 is VISIBLE, 8 is GONE.
    recyclerView.visibility = if (visible) 4 else 0
    val loading = fragment.binding.progressBar
    // INVISIBLE keeps the list's layout space while the progress bar takes over.
    loading.visibility = if (visible) 0 else 8
}
