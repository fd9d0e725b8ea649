package app.select

/**
 * Plain holder that stores the four clause members passed to its constructor; the type parameter Q
 * only tags the clause.
 */
class SelectClauseImpl<Q>(
    override val clauseObject: Any,
    override val regFunction: (Any?, SelectInstance<*>, Any?) -> Unit,
    override val processResFunction: (Any?, Any?, Any?) -> Any?,
    override val onCancellationConstructor: (SelectInstance<*>, Any?, Any?) -> Function1<Throwable, Unit>?
) : TypedSelectClause<Q>
