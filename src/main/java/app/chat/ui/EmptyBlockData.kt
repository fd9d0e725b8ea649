package app.chat.ui

import co.quarira.mobilemanagebac.R

// Resources shown by the empty block
data class EmptyBlockData(
    val imageRes: Int = R.drawable.undraw_no_chats_3ymk_2,
    val titleRes: Int,
    val messageRes: Int
)
