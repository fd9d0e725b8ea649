package kotlin.jvm.internal

/**
 * Base interface for function objects.
 */
interface FunctionBase<R : Any?> : Function<R> {
    /**
     * Number of arguments the function takes.
     */
    val arity: Int
}
