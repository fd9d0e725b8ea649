package co.quarira.mobilemanagebac.chat.attachmentsPreview.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseComposeFragment
import app.base.UiEvent
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView
import chat.attachmentspreview.AttachmentsPreviewUiState
import chat.attachmentspreview.DownloadClickCoroutine
import chat.attachmentspreview.OpenClickCoroutine
import chat.attachmentspreview.OpenFileEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.attachmentsPreview.viewModel.AttachmentsPreviewViewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * Full-screen pager over the images or files of a message or resource; images are shown, files
 * can be opened or downloaded.
 */
class AttachmentsPreviewFragment : BaseComposeFragment<AttachmentsPreviewViewModel, AttachmentsPreviewUiState>() {

    override val viewModel: AttachmentsPreviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView(requireContext()) { AttachmentsPreviewScreen() }

    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        if (event is OpenFileEvent) {
            val uri = event.uri ?: return
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, requireContext().contentResolver.getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, event.fileName))
        }
    }

    @Composable
    private fun AttachmentsPreviewScreen() {
        val state = viewModel.uiState
        val pagerState = rememberPagerState(initialPage = state.position) { state.items.size }
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { viewModel.onPageSelected(it) }
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { findNavController().popBackStack() }) { Text("✕") }
                Text(state.title, Modifier.weight(1f))
            }
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                when (val item = state.items[page]) {
                    is AttachmentPreviewItem.Image ->
                        AsyncImage(model = item.url, contentDescription = item.name, modifier = Modifier.fillMaxSize())
                    is AttachmentPreviewItem.File ->
                        Column(
                            Modifier.fillMaxSize().padding(24.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(item.name)
                            Text(item.size)
                            TextButton(onClick = { viewModel.scope.launch { OpenClickCoroutine(viewModel, item).invoke(this) } }) {
                                Text(stringResource(R.string.open))
                            }
                            TextButton(onClick = { viewModel.scope.launch { DownloadClickCoroutine(viewModel, item).invoke(this) } }) {
                                Text(stringResource(R.string.download))
                            }
                        }
                }
            }
        }
    }

    /** Builds the navigation to this screen under the argument order some callers use. */
    object ArgsFactory {
        fun newInstance(position: Int, items: List<Any>?): ArgumentsParcelable = Companion.newInstance(position, items)
    }

    companion object {
        /** Opens the preview of [items] (chat image or file attachments) at page [position]. */
        fun newInstance(position: Int, items: List<Any>?): ArgumentsParcelable =
            ArgumentsParcelable(
                R.id.AttachmentsPreviewFragment,
                bundleOf(
                    "KEY_POSITION" to position,
                    "KEY_ITEMS" to ArrayList(items.orEmpty().filterIsInstance<Parcelable>()),
                ),
            )

        /** Same as the other [newInstance], for callers that pass the items first. */
        fun newInstance(items: List<Any>?, position: Int): ArgumentsParcelable = newInstance(position, items)
    }
}
