/*
 * Supplies the onboarding pager with one view per page entity. Each holder is inflated and its
 * three child views are looked up by hand. On bind, the adapter picks an image resource suited to
 * the device, or else loads a remote image. It then fills the description, putting each inline
 * icon in place of the next bracketed placeholder in the text.
 */
package app.onboarding.ui

import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.DeviceInfoTracker
import androidx.viewbinding.ViewBindings
import coil.load
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.OnBoardnigPageFragmentBinding
import co.quarira.mobilemanagebac.onboarding.data.OnBoardingPageEntity

class OnBoardingPagesAdapter(
    pages: ArrayList<OnBoardingPageEntity>,
    private val languageSettings: DeviceInfoTracker
) : RecyclerView.Adapter<OnBoardingPagesAdapter.PageViewHolder>() {

    private val pages: List<OnBoardingPageEntity> = pages

    inner class PageViewHolder(val binding: OnBoardnigPageFragmentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        /**
         * Inflated without attaching to the parent, since RecyclerView attaches holder views
         * itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.on_boardnig_page_fragment, parent, false)
        /**
         * missingId tracks which lookup is in progress, so the exception names the first required
         * view that was not found.
         */
        var missingId = R.id.ivImage
        val ivImage = ViewBindings.findChildViewById<View>(view, R.id.ivImage) as ImageView?
        if (ivImage != null) {
            missingId = R.id.tvDescription
            val tvDescription = ViewBindings.findChildViewById<View>(view, R.id.tvDescription) as TextView?
            if (tvDescription != null) {
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
                if (tvTitle != null) {
                    val binding = OnBoardnigPageFragmentBinding(view as ConstraintLayout, ivImage, tvDescription, tvTitle)
                    return PageViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pages[position]
        // The names do not fit the phone case: there the swap puts the phone image in tabletIcon.
        // The first choice is always the resource for the current device form, then the other
        // form's resource, and only when both are null is page.image loaded through Coil.
        val tabletIcon: Int?
        val phoneIcon: Int?
        if (languageSettings.isTablet()) {
            tabletIcon = page.tabletImageResource
            phoneIcon = page.imageResource
        } else {
            tabletIcon = page.imageResource
            phoneIcon = page.tabletImageResource
        }
        with(holder.binding) {
            when {
                tabletIcon != null -> ivImage.setImageResource(tabletIcon)
                phoneIcon != null -> ivImage.setImageResource(phoneIcon)
                else -> ivImage.load(page.image)
            }
            val spanList = page.spannableResources

            tvDescription.text =
                when {
                    // A null or empty icon list leaves the description as plain text.
                    spanList.isNullOrEmpty() -> page.description

                    else -> {
                        val description = page.description
                        var searchIndex = 0
                        var foundAny = false
                        val spannable = SpannableString(description)

                        // Each icon replaces the next "[...]" placeholder of the description
                        spanList.forEach { icon ->
                            try {
                                // The span is created before the placeholder search. If this
                                // throws, for example on an unusable icon, the catch skips that
                                // icon and the loop moves on to the next one.
                                val span = ImageSpan(tvDescription.context, icon)
                                val sub = description?.substring(searchIndex)
                                val startIndex = sub?.indexOf("[") ?: -1
                                // Adding 1 makes the span cover the closing bracket. For "Tap [x]
                                // then [y]", the first icon spans 4..7 and searchIndex becomes 7.
                                // The second search runs on " then [y]", finds 6..9 and spans
                                // 13..16.
                                val endIndex = sub?.indexOf("]")?.plus(1) ?: -1
                                if (startIndex > -1 && endIndex > -1) {
                                    spannable.setSpan(span, startIndex + searchIndex, endIndex + searchIndex, 0)
                                    foundAny = true
                                    // Advancing past the replaced placeholder makes the next icon
                                    // match the following placeholder instead of the same one.
                                    searchIndex += endIndex
                                }
                            } catch (e: Exception) {
                            }
                        }

                        when {
                            // If no placeholder was replaced, the plain description is shown
                            // instead of an unchanged spannable.
                            foundAny.not() -> page.description
                            else -> spannable
                        }
                    }
                }
            tvTitle.text = page.title
        }
    }
}
