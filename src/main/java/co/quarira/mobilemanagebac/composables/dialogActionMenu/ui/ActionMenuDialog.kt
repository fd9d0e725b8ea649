/*
 * Bottom sheet dialog themed with DialogStyle, built by the action menu fragment when the context
 * is not landscape.
 */
package co.quarira.mobilemanagebac.composables.dialogActionMenu.ui

import android.content.Context
import co.quarira.mobilemanagebac.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionMenuDialog(context: Context) : BottomSheetDialog(context, R.style.DialogStyle)
