/*
 * Renders a paging list's load-state footer, with a progress bar while loading and a retry button
 * plus error text on failure. The footer's retry button calls the wrapped PagingDataAdapter's
 * retry, so the adapter that shows the list is the one that re-requests the failed page. Each view
 * holder is inflated from the network_state_footer layout and sets its click listener once, at
 * creation.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding
import co.quarira.mobilemanagebac.R

internal class NetworkStateAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    val loader: PagingDataAdapter<T, VH>,
) : LoadStateAdapter<NetworkStateAdapter.FooterViewHolder>() {

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        with(holder.binding) {
            progressBar.isVisible = loadState is LoadState.Loading
            retryButton.isVisible = loadState is LoadState.Error
            errorMsg.apply {
                val errorMessage = (loadState as? LoadState.Error)?.error?.message
                // The text is hidden when the state is not an error, or when the error has no
                // message or only whitespace. The text is still assigned, and is null in those
                // cases.
                isVisible = errorMessage.isNullOrBlank().not()
                text = errorMessage
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        FooterViewHolder(
            binding = ContainerBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.network_state_footer, parent, false)
            ),
        ) {
            loader.retry()
        }

    /**
     * View holder for the footer item used to represent list state.
     *
     * @property binding View binding class for the network_state_footer layout.
     */
    class FooterViewHolder(
        val binding: ContainerBinding,
        private val retryAction: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.retryButton.setOnClickListener { retryAction() }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
