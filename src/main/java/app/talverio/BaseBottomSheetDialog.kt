package app.talverio

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheet dialogs built from a layout binding.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment()
