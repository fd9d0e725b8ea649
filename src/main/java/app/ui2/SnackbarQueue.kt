/*
 * Shows snackbars one at a time through a lazily created shared instance. The queue's head is the
 * snackbar on screen, and each dismissal removes it and shows the next. isShowing keeps enqueue
 * from showing a second snackbar while one is up.
 */
package app.ui2

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class SnackbarQueue {

    private val queue = LinkedList<Snackbar>()

    private val isShowing = AtomicBoolean(false)

    fun enqueue(snackbar: Snackbar) {
        queue.add(snackbar)
        val callback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {

            override fun onDismissed(sb: Snackbar?, event: Int) {
                // Example: A is shown and B is enqueued behind it. A's dismissal polls A and shows
                // B; B's dismissal empties the queue and clears isShowing.
                queue.poll()
                val next = queue.peek()
                if (next != null) { // there are more snackbars in the queue, show the next one
                    next.show()
                } else {
                    isShowing.set(false)
                }
            }

            override fun onShown(sb: Snackbar?) {
                isShowing.set(true)
            }
        }
        snackbar.addCallback(callback)
        if (!isShowing.get()) {
            snackbar.show()
            isShowing.set(true)
        }
    }

    companion object {

        var instance : SnackbarQueue? = null
            get() {
                synchronized(this) {
                    return field ?: SnackbarQueue().also {
                        field = it
                    }
                }
            }
            private set
    }
}
