/*
 * Material bottom sheet dialog fixed to the app's DialogStyle theme, used for the portrait filter
 * layout.
 */
package co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui

import android.content.Context
import co.quarira.mobilemanagebac.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class TalnoVioBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.DialogStyle)
