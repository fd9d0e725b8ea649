/*
 * Declares what a select clause exposes: a clause object, a registration function, a result
 * function and a nullable cancellation-handler factory.
 */
package app.select

interface SelectClause {
    val clauseObject: Any
    val regFunction: (Any?, SelectInstance<*>, Any?) -> Unit
    val processResFunction: (Any?, Any?, Any?) -> Any?
    val onCancellationConstructor: (SelectInstance<*>, Any?, Any?) -> Function1<Throwable, Unit>?
}
