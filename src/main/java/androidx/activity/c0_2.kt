/*
 * Declares a lifecycle b0_2 that also exposes an onBackPressedDispatcher of type y_2.
 */
package androidx.activity

interface c0_2 : androidx.lifecycle.b0_2 {
    val onBackPressedDispatcher: y_2

}
