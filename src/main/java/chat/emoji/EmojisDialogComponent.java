/*
 * Declares the one injection method that BaseEmojisDialog invokes on its generated component.
 */
package chat.emoji;

import co.quarira.mobilemanagebac.chat.emoji.EmojisDialog;

public interface EmojisDialogComponent {
    void inject(EmojisDialog emojisDialog);
}
