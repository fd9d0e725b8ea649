/*
 * Shows SubItemView entries as rows, each with a title and an icon, and sends row clicks through
 * ActionClickListener along with the adapter. SubItemView writes each nullable field after a 0/1
 * presence flag, and createFromParcel reads those flags back in the same order.
 */
package co.quarira.mobilemanagebac.ui.adapter

import android.graphics.PorterDuff
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R
import app.todo.ActionClickListener
import binding.SubListItemBinding
import app.util.extension.dpToPx

class SubItemAdapter(
    private val items: List<SubItemView>,
    internal val fragmentManager: Fragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    data class SubItemView(val title: String, val color: Int?, val url: String?, val args: List<Pair<String, String>>?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: with color null and two args, the parcel gets title, 0, url, 1, 2, then the two
         * pairs.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            if (color == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(color)
            }
            parcel.writeString(url)
            if (args == null) parcel.writeInt(0) else  {
                parcel.writeInt(1)
                parcel.writeInt(args.size)
                // Each Pair goes through Java serialization, which works because Kotlin's Pair is
                // Serializable and holds Strings here.
                args.forEach { parcel.writeSerializable(it) }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SubItemView> {
                override fun createFromParcel(parcel: Parcel): SubItemView {
                    val title = parcel.readString()!!
                    // The flag is read first, and a second int is consumed as the color only when
                    // the flag is non-zero.
                    val color = if (parcel.readInt() == 0) null else parcel.readInt()
                    val url = parcel.readString()
                    @Suppress("UNCHECKED_CAST")
                    val args: ArrayList<Pair<String, String>>? = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<Pair<String, String>>(size).apply {
                            repeat(size) {
                                add(parcel.readSerializable() as Pair<String, String>)
                            }
                        }
                    }
                    return SubItemView(title, color, url, args)
                }

                override fun newArray(size: Int): Array<SubItemView?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    inner class SubItemViewHolder(val binding: SubListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Converted to pixels once when the adapter is built and then reused on every bind.
     */
    private val dotPadding = dpToPx(8)
    private val seeAllPadding = dpToPx(4)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row view itself.
         */
        return SubItemViewHolder(SubListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubItemViewHolder).binding.run {
            items[position].also {item ->
                itemTitle.text = item.title
                item.color?.let {
                    // Rows are recycled, so both branches set padding, tint and image; otherwise a
                    // row would keep the previous item's color or icon.
                    dotIcon.setPadding(dotPadding, dotPadding, dotPadding, dotPadding)
                    dotIcon.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                    dotIcon.setImageResource(R.drawable.dot)
                } ?: {
                    dotIcon.setPadding(seeAllPadding, seeAllPadding, seeAllPadding, seeAllPadding)
                    dotIcon.setColorFilter(null)
                    dotIcon.setImageResource(R.drawable.vector_see_all)
                }()
                root.setOnClickListener(ActionClickListener(3, item, this@SubItemAdapter))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
