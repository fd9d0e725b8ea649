/*
 * Another ResultBase event that carries one int code, stored as code.
 */
package app.selmerio

class IntCodeB(
    val code: Int
) : ResultBase()
