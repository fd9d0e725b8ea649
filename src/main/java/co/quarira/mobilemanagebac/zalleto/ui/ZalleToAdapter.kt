/*
 * Shows a fixed list of applications. Each bind sets the row's logo, texts and enabled state, and
 * replaces its click listener. A tap passes jumpUrl to onOpen only when the row is enabled and has
 * a URL.
 */
package co.quarira.mobilemanagebac.zalleto.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.extension.loadImage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.zalleto.data.ApplicationsItemEntity

/**
 * The school's applications, one row each with logo, name and description; a tap on an enabled
 * one passes its jump url to [onOpen].
 */
class ZalleToAdapter(
    private val applications: List<ApplicationsItemEntity>,
    private val onOpen: (String) -> Unit,
) : RecyclerView.Adapter<ZalleToAdapter.ApplicationViewHolder>() {

    override fun getItemCount(): Int = applications.size

    override fun onBindViewHolder(holder: ApplicationViewHolder, position: Int) {
        val application = applications[position]
        holder.logo.loadImage(application.logo)
        holder.name.text = application.name
        holder.description.text = application.description
        // A disabled view does not fire its click listener; the check below also guards against
        // that.
        holder.itemView.isEnabled = application.enabled
        holder.itemView.setOnClickListener {
            // A null jumpUrl, or a row with enabled false, makes the tap do nothing.
            application.jumpUrl?.takeIf { application.enabled }?.let(onOpen)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ApplicationViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.account_portal_item, parent, false)
    )

    /**
     * The three views are looked up once per holder, not on each bind.
     */
    class ApplicationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.ivLogo)
        val name: TextView = view.findViewById(R.id.tvName)
        val description: TextView = view.findViewById(R.id.tvDescription)
    }
}
