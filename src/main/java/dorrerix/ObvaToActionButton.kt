package dorrerix

@Composable
internal fun ObvaToActionButton(onClick: () -> Unit) {
    // Thin wrapper so the roster passes only its click handler to AddTaskButton.
    AddTaskButton(onClick = onClick)
}
