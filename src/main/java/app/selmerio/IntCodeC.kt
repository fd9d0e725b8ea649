/*
 * A third ResultBase event that carries one int code, stored as code.
 */
package app.selmerio

class IntCodeC(
    val code: Int
) : ResultBase()
