/*
 * A ResultBase event that carries one int code, stored as code.
 */
package app.selmerio

class IntCodeA(
    val code: Int
) : ResultBase()
