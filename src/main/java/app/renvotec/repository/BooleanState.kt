/*
 * Holds a nullable Compose boolean state that starts as true.
 */
package app.renvotec.repository

import androidx.compose.runtime.mutableStateOf

class BooleanState {
    val flag = mutableStateOf<Boolean?>(true)
}
