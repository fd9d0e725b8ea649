/*
 * Holds one string in Compose state that starts empty, so composables reading it recompose when it
 * changes.
 */
package portfolio.editResource

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ObservableText  {
    var text by mutableStateOf("")
}
