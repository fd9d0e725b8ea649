package com.pspdfkit.internal.document.image

import androidx.fragment.app.FragmentManager
import com.pspdfkit.internal.utilities.FragmentUtils
import com.pspdfkit.internal.utilities.Preconditions

/**
 * Helper class which holds the image picker and handles the task of picking the image by the
 * image picker fragment.
 *
 * @param fragmentManager The fragment manager in which this class searches for the image picker
 * fragment.
 */
internal class IntentChooserPickerHolder(private val fragmentManager: FragmentManager) {
    /**
     * This is re-found by tag so that a fragment restored after recreation is reused rather than
     * duplicated.
     */
    private var activeImagePickerFragment: IntentChooserImagePickerFragment? = null
    private var onImagePickedListener: IntentChooserImagePickerFragment.OnImagePickedListener? = null

    init {
        Preconditions.requireArgumentNotNull(fragmentManager, "fragmentManager")
        activeImagePickerFragment = fragmentManager
                .findFragmentByTag(IntentChooserImagePickerFragment.FRAGMENT_TAG) as IntentChooserImagePickerFragment?
    }

    /**
     * Sets the callback that will receive the image or an error when it occurs.
     *
     * @param onImagePickedListener The callback that receives the image or an error.
     */
    fun setOnImagePickedListener(onImagePickedListener: IntentChooserImagePickerFragment.OnImagePickedListener?) {
        this.onImagePickedListener = onImagePickedListener
        val fragment = activeImagePickerFragment
        if (fragment != null) {
            fragment.setOnImagePickedListener(onImagePickedListener)
        }
    }

    /**
     * Start the intent chooser with the specified title.
     */
    fun startIntentChooser(intentChooserTitle: String? = null): Boolean {
        val imagePickerFragment: IntentChooserImagePickerFragment =
            activeImagePickerFragment
                ?: (fragmentManager.findFragmentByTag(IntentChooserImagePickerFragment.FRAGMENT_TAG) as IntentChooserImagePickerFragment?
                    ?: IntentChooserImagePickerFragment()).also {
                    activeImagePickerFragment = it
                }
        imagePickerFragment.setIntentChooserTitle(intentChooserTitle)
        // The listener is forwarded only when one is set, so a listener already on the fragment is
        // not cleared.
        onImagePickedListener?.let { imagePickerFragment.setOnImagePickedListener(it) }
        // Try to add the fragment immediately if it isn't already attached (if it is attached,
        // nothing will happen).
        if (FragmentUtils.addFragment(fragmentManager, imagePickerFragment,
                        IntentChooserImagePickerFragment.FRAGMENT_TAG, false)) {
            // Make sure the fragment transaction is complete.
            // Running the transaction now ensures the fragment is added, and its launchers
            // registered in onCreate, before showImagePicker launches anything.
            fragmentManager.executePendingTransactions()
        }
        // If the fragment isn't added yet, the intents are stored as pending and this still
        // returns true.
        return imagePickerFragment.showImagePicker()
    }
}
