/*
 * Fold step over an emitting context that compares each element with the one stored under the same
 * key in the collector's c, adding one to the count per match. For the Job key it climbs the
 * emitting job's parents while they are t30.t_2 instances and not the collector's job. The check
 * then throws IllegalStateException unless the climb ended on that job. Any other key whose
 * element differs returns Int.MIN_VALUE.
 */
package flow.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class EmissionInvariantCheck(
    private val collector: s30.t_2<*>
) : (Int, CoroutineContext.Element) -> Int {

    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key

        val collectElement = collector.c[key]
        if (key == Job.Key) {
            val job = collectElement as Job?
            var p: Job? = element as Job?
            if (p != null) {
                while (true) {
                    if (p === job || p !is t30.t_2) {
                        break
                    }
                    p = p.parent
                }
            } else {
                p = null
            }

            check(p === job) {
                "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $p, expected child of $job.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            }

            return if (job != null) (count + 1) else count
        }

        return if (element !== collectElement) Int.MIN_VALUE else (count + 1)
    }
}
