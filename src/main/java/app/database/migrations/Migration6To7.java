package app.database.migrations;

import velvoRio.Database;
import handlers.Command;

public final class Migration6To7 extends Command {
    public final CoroutineUtils helper = new CoroutineUtils();

    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public final void execute(Database database) {
        // Only the table name changes. Columns and rows carry over unchanged.
        database.execSQL("ALTER TABLE `sendbird_chat_push` RENAME TO `chat_push`");
        this.helper.getClass();
    }
}
