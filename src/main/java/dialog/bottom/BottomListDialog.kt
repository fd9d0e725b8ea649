package dialog.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog.DialogActionList
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.collections.immutable.toImmutableList

/**
 * Bottom sheet that lists [items] under an optional [title]; tapping a row hands its source to
 * [onItemSelected] and closes the sheet when [closeOnSelect] is set.
 */
open class BottomListDialog<T> : BottomSheetDialogFragment() {

    var title: String? = null

    /** Hides the cancel button under the list. */
    var hideCancel: Boolean = false

    /** While true a progress indicator stands in place of the list. */
    val isLoading: MutableState<Boolean> = mutableStateOf(true)

    /** Called with the emoji picked in the sheet's reaction row. */
    var onEmojiSelected: (String) -> Unit = NoopStringCallback

    /**
     * This is a plain property, not Compose state, so set it before the sheet shows; later changes
     * are not observed.
     */
    var items: List<DialogItemEntity<T>> = emptyList()

    /** Icon shown for rows that bring none of their own. */
    @DrawableRes
    var defaultIcon: Int? = null

    /** The row whose source equals this is shown as chosen. */
    var selectedItem: T? = null

    /**
     * After onItemSelected runs, a true value dismisses the sheet.
     */
    var closeOnSelect: Boolean = true

    var onItemSelected: (T) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view's lifecycle is destroyed, not kept until the
        // fragment itself goes.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                title?.let { Text(text = it, modifier = Modifier.padding(bottom = 8.dp)) }
                // isLoading is state, so flipping it to false recomposes and replaces the spinner
                // with the list.
                if (isLoading.value) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else {
                    // A row stays chosen if it already was. selectedItem only adds a mark by
                    // equality, and a null one adds none. A row's own icon wins over defaultIcon;
                    // with both null the row has no icon.
                    DialogActionList(
                        actionList = items.map { item ->
                            item.copy(
                                chosen = item.chosen || (selectedItem != null && item.source == selectedItem),
                                iconResId = item.iconResId ?: defaultIcon
                            )
                        }.toImmutableList(),
                        onItemClick = { source: T ->
                            onItemSelected(source)
                            if (closeOnSelect) dismiss()
                        }
                    )
                }
                if (!hideCancel) {
                    // Cancel only dismisses; onItemSelected is not called.
                    TextButton(onClick = { dismiss() }, modifier = Modifier.align(Alignment.End)) {
                        Text(text = stringResource(R.string.cancel))
                    }
                }
            }
        }
    }

    /**
     * A sheet restored after recreation has lost its items and callbacks, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment has saved state. Its lambdas and items were not saved.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    companion object {

        /** A loaded sheet of [items]; [onItemSelected] gets the source of the tapped item. */
        fun <T> newInstance(
            title: String?,
            items: List<DialogItemEntity<T>>,
            icon: Int? = null,
            hideCancel: Boolean = false,
            onItemSelected: (T) -> Unit,
        ) = BottomListDialog<T>().apply {
            this.title = title
            this.items = items
            defaultIcon = icon
            this.hideCancel = hideCancel
            // Items are supplied at once here, so the spinner that isLoading starts with is turned
            // off.
            isLoading.value = false
            this.onItemSelected = onItemSelected
        }
    }
}
