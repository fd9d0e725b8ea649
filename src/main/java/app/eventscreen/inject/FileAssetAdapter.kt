/*
 * Binds a fixed list of file assets to RecyclerView rows that show the file name and the icon for
 * its type. Each row's click goes through a FileAssetOpenAction, which calls onAssetClick only
 * when the asset has a URL.
 */
package app.eventscreen.inject

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.extension.setOnClick
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.databinding.EventAssetItemBinding

/**
 * Adapter for a list of event file assets.
 */
class FileAssetAdapter(
    val onAssetClick: (url: String) -> Unit,
    private val assets: List<FileAsset>
) : RecyclerView.Adapter<FileAssetAdapter.FileAssetViewHolder>() {

    /**
     * The list is given at construction and never changes here.
     */
    override fun getItemCount() = assets.size
    override fun onBindViewHolder(holder: FileAssetViewHolder, position: Int) {
        val asset = assets[position]
        holder.binding.apply {
            tvTitle.text = asset.fileName
            ivImage.setImageResource(asset.fileType.icon)
            // A fresh action is attached on every bind, so a recycled row always opens the asset
            // it currently shows.
            setOnClick(FileAssetOpenAction(asset, this@FileAssetAdapter), root)
        }
    }

    /**
     * Inflates with attachToRoot set to false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FileAssetViewHolder(
        EventAssetItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    inner class FileAssetViewHolder(val binding: EventAssetItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
