package app.select

/**
 * Sub-interface of SelectClause that adds only the type parameter Q and declares no members.
 */
interface TypedSelectClause<Q> : SelectClause
