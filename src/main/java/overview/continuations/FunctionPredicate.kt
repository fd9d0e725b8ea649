package overview.continuations

import app.renvotec.repository.MeldeNiaRepository
import java.util.function.Predicate

/**
 * Predicate whose behaviour depends on kind: 0 calls function directly, and any other kind reads
 * the shared stream resource list first.
 */
internal class FunctionPredicate(
    private val kind: Int,
    private val function: (Any?) -> Boolean,
) : Predicate<Any?> {

    override fun test(item: Any?): Boolean = when (kind) {
        0 -> function(item)
        else -> {
            // Reading the shared list first makes sure its holder is initialised.
            val mapped = MeldeNiaRepository.mappedRenvoTec
            function(item)
        }
    }
}
