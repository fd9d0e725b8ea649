/*
 * Hands a task's result to a callback, or null when the task failed or was cancelled.
 */
package app.ui2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class TaskCompletionHandler(private val onComplete: (result: Any?) -> Unit) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {

        this.onComplete.invoke(if (task.isSuccessful) task.result else null)
    }
}
