/*
 * Builds a Room database at schema version 7 over four tables: submission_request, chat_push,
 * chat_room and parent_child. When the file is opened, RoomOpenHelper either creates the tables on
 * a new file or migrates an older one, and then checks the schema against onValidateSchema. After
 * that, onOpen stores the database and starts the invalidation tracker, which watches the same
 * four tables. Each DAO is built on first request and receives this database as its argument.
 * clearAllTables empties all four tables in one transaction and then compacts the file.
 */
package co.quarira.mobilemanagebac.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.database.dao.ChatPushDao
import app.database.dao.ChatPushDaoImpl
import app.database.dao.ChatRoomDao
import app.database.dao.ChatRoomDaoImpl
import app.database.dao.ParentChildDao
import app.database.dao.ParentChildDaoImpl
import app.database.dao.SubmissionRequestDao
import app.database.dao.SubmissionRequestDaoImpl

import app.database.migrations.Migration6To7
import app.database.migrations.Migration5To6

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MBDataBase_Impl : MBDataBase() {
  /**
   * Kotlin's default lazy is synchronized, so two threads asking for a DAO at once still share one
   * instance.
   */
  private val _submissionRequestDao: Lazy<SubmissionRequestDao> = lazy {
    SubmissionRequestDaoImpl(this)
  }

  private val _chatPushDao: Lazy<ChatPushDao> = lazy {
    ChatPushDaoImpl(this)
  }

  private val _chatRoomDao: Lazy<ChatRoomDao> = lazy {
    ChatRoomDaoImpl(this)
  }

  private val _parentChildDao: Lazy<ParentChildDao> = lazy {
    ParentChildDaoImpl(this)
  }

  /**
   * Wraps the delegate in a RoomOpenHelper at version 7 with an identity hash and a legacy hash.
   * On open, Room compares these with the value stored in room_master_table to decide whether to
   * create, migrate or reject the file.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration):
      SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context,
      config.name, RoomOpenHelper(config, object : RoomOpenHelper.Delegate(7) {
    // Runs only for a brand-new file. IF NOT EXISTS keeps it from failing if a table is already
    // present. student_id and notification_id are the only columns created without NOT NULL.
    public override fun createAllTables(db: SupportSQLiteDatabase) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `submission_request` (`request_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_uri_path` TEXT NOT NULL, `event_name` TEXT NOT NULL, `dropbox_id` INTEGER NOT NULL, `student_id` INTEGER, `notification_id` INTEGER, PRIMARY KEY(`request_id`))")
      db.execSQL("CREATE TABLE IF NOT EXISTS `chat_push` (`push_id` INTEGER NOT NULL, `message` TEXT NOT NULL, `custom_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `sender_initials` TEXT NOT NULL, `chat_room_name` TEXT NOT NULL, `chat_room_id` INTEGER NOT NULL, `sender_id` TEXT NOT NULL, `sender_name` TEXT NOT NULL, `sender_profile_url` TEXT NOT NULL, PRIMARY KEY(`push_id`))")
      db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `owner_type` TEXT NOT NULL, `owner_icon` TEXT NOT NULL, `owner_icon_url` TEXT NOT NULL, PRIMARY KEY(`id`))")
      db.execSQL("CREATE TABLE IF NOT EXISTS `parent_child` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `initials` TEXT NOT NULL, `photo_url` TEXT NOT NULL, PRIMARY KEY(`id`))")
      // room_master_table holds a single row at id 42. Its identity_hash must equal the first hash
      // passed to RoomOpenHelper below, or a later open fails Room's identity check.
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afa91b7925f69186d35bd3759c609679')")
    }

    // Room calls this when it falls back to a destructive migration and then calls
    // createAllTables. Only the four data tables are dropped, not room_master_table.
    public override fun dropAllTables(db: SupportSQLiteDatabase) {
      db.execSQL("DROP TABLE IF EXISTS `submission_request`")
      db.execSQL("DROP TABLE IF EXISTS `chat_push`")
      db.execSQL("DROP TABLE IF EXISTS `chat_room`")
      db.execSQL("DROP TABLE IF EXISTS `parent_child`")
      // mCallbacks is null when the builder registered no callbacks, so every callback loop here
      // checks it first.
      val callbacks = mCallbacks
      if (callbacks != null) {
        for (callback in callbacks) {
          callback.onDestructiveMigration(db)
        }
      }
    }

    public override fun onCreate(db: SupportSQLiteDatabase) {
      val callbacks = mCallbacks
      if (callbacks != null) {
        for (callback in callbacks) {
          callback.onCreate(db)
        }
      }
    }

    public override fun onOpen(db: SupportSQLiteDatabase) {
      // The database reference and the tracker are set up before callbacks run, so a callback that
      // queries or observes tables finds them ready.
      mDatabase = db
      internalInitInvalidationTracker(db)
      val callbacks = mCallbacks
      if (callbacks != null) {
        for (callback in callbacks) {
          callback.onOpen(db)
        }
      }
    }

    public override fun onPreMigrate(db: SupportSQLiteDatabase) {
    }

    public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      // Removes Room's FTS content-sync triggers after a migration. All four tables here are plain
      // tables, so normally there is nothing to remove.
      dropFtsSyncTriggers(db)
    }

    // Builds the expected TableInfo for each table and compares it with TableInfo.read of the file
    // on disk. The first mismatch returns false with an Expected/Found message, and the tables
    // after it are not checked.
    public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
        {
      val _columnsSubmissionRequest: HashMap<String, TableInfo.Column> = HashMap(7)
      // Column arguments are name, type affinity, not-null flag, primary-key position, default
      // value and origin. For example, request_id is TEXT, NOT NULL and position 1 of the key,
      // while file_name has position 0, meaning it is outside the key.
      _columnsSubmissionRequest.put("request_id", TableInfo.Column("request_id", "TEXT", true, 1,
          null, TableInfo.CREATED_FROM_ENTITY))
      _columnsSubmissionRequest.put("file_name", TableInfo.Column("file_name", "TEXT", true, 0,
          null, TableInfo.CREATED_FROM_ENTITY))
      _columnsSubmissionRequest.put("file_uri_path", TableInfo.Column("file_uri_path", "TEXT", true,
          0, null, TableInfo.CREATED_FROM_ENTITY))
      _columnsSubmissionRequest.put("event_name", TableInfo.Column("event_name", "TEXT", true, 0,
          null, TableInfo.CREATED_FROM_ENTITY))
      _columnsSubmissionRequest.put("dropbox_id", TableInfo.Column("dropbox_id", "INTEGER", true, 0,
          null, TableInfo.CREATED_FROM_ENTITY))
      // student_id and notification_id pass false for not-null, matching the two columns created
      // without NOT NULL. Changing either flag without changing the CREATE statement makes
      // validation fail.
      _columnsSubmissionRequest.put("student_id", TableInfo.Column("student_id", "INTEGER", false, 0,
          null, TableInfo.CREATED_FROM_ENTITY))
      _columnsSubmissionRequest.put("notification_id", TableInfo.Column("notification_id",
          "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
      // The empty foreign-key and index sets are compared too, so the table on disk must have none
      // of either.
      val _foreignKeysSubmissionRequest: HashSet<TableInfo.ForeignKey> = HashSet(0)
      val _indicesSubmissionRequest: HashSet<TableInfo.Index> = HashSet(0)
      val _infoSubmissionRequest: TableInfo = TableInfo("submission_request",
          _columnsSubmissionRequest, _foreignKeysSubmissionRequest, _indicesSubmissionRequest)
      val _existingSubmissionRequest: TableInfo = TableInfo.read(db, "submission_request")
      if (!_infoSubmissionRequest.equals(_existingSubmissionRequest)) {
        return RoomOpenHelper.ValidationResult(false, """
            |submission_request(co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb).
            | Expected:
            |""".trimMargin() + _infoSubmissionRequest + """
            |
            | Found:
            |""".trimMargin() + _existingSubmissionRequest)
      }
      val _columnsChatPush: HashMap<String, TableInfo.Column> = HashMap(10)
      _columnsChatPush.put("push_id", TableInfo.Column("push_id", "INTEGER", true, 1, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("custom_type", TableInfo.Column("custom_type", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("sender_initials", TableInfo.Column("sender_initials", "TEXT", true, 0,
          null, TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("chat_room_name", TableInfo.Column("chat_room_name", "TEXT", true, 0,
          null, TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("chat_room_id", TableInfo.Column("chat_room_id", "INTEGER", true, 0,
          null, TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("sender_id", TableInfo.Column("sender_id", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("sender_name", TableInfo.Column("sender_name", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatPush.put("sender_profile_url", TableInfo.Column("sender_profile_url", "TEXT",
          true, 0, null, TableInfo.CREATED_FROM_ENTITY))
      val _foreignKeysChatPush: HashSet<TableInfo.ForeignKey> = HashSet(0)
      val _indicesChatPush: HashSet<TableInfo.Index> = HashSet(0)
      val _infoChatPush: TableInfo = TableInfo("chat_push", _columnsChatPush, _foreignKeysChatPush,
          _indicesChatPush)
      val _existingChatPush: TableInfo = TableInfo.read(db, "chat_push")
      // For example, a chat_push table on disk that lacks sender_profile_url reads back with 9
      // columns against the 10 listed here. Validation then returns false before chat_room is
      // read.
      if (!_infoChatPush.equals(_existingChatPush)) {
        return RoomOpenHelper.ValidationResult(false, """
            |chat_push(co.quarira.mobilemanagebac.data.database.model.ChatPushDb).
            | Expected:
            |""".trimMargin() + _infoChatPush + """
            |
            | Found:
            |""".trimMargin() + _existingChatPush)
      }
      val _columnsChatRoom: HashMap<String, TableInfo.Column> = HashMap(6)
      _columnsChatRoom.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatRoom.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatRoom.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatRoom.put("owner_type", TableInfo.Column("owner_type", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatRoom.put("owner_icon", TableInfo.Column("owner_icon", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsChatRoom.put("owner_icon_url", TableInfo.Column("owner_icon_url", "TEXT", true, 0,
          null, TableInfo.CREATED_FROM_ENTITY))
      val _foreignKeysChatRoom: HashSet<TableInfo.ForeignKey> = HashSet(0)
      val _indicesChatRoom: HashSet<TableInfo.Index> = HashSet(0)
      val _infoChatRoom: TableInfo = TableInfo("chat_room", _columnsChatRoom, _foreignKeysChatRoom,
          _indicesChatRoom)
      val _existingChatRoom: TableInfo = TableInfo.read(db, "chat_room")
      if (!_infoChatRoom.equals(_existingChatRoom)) {
        return RoomOpenHelper.ValidationResult(false, """
            |chat_room(co.quarira.mobilemanagebac.data.database.model.ChatRoomDb).
            | Expected:
            |""".trimMargin() + _infoChatRoom + """
            |
            | Found:
            |""".trimMargin() + _existingChatRoom)
      }
      val _columnsParentChild: HashMap<String, TableInfo.Column> = HashMap(4)
      _columnsParentChild.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsParentChild.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsParentChild.put("initials", TableInfo.Column("initials", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsParentChild.put("photo_url", TableInfo.Column("photo_url", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      val _foreignKeysParentChild: HashSet<TableInfo.ForeignKey> = HashSet(0)
      val _indicesParentChild: HashSet<TableInfo.Index> = HashSet(0)
      val _infoParentChild: TableInfo = TableInfo("parent_child", _columnsParentChild,
          _foreignKeysParentChild, _indicesParentChild)
      val _existingParentChild: TableInfo = TableInfo.read(db, "parent_child")
      if (!_infoParentChild.equals(_existingParentChild)) {
        return RoomOpenHelper.ValidationResult(false, """
            |parent_child(co.quarira.mobilemanagebac.data.database.model.ParentChildDb).
            | Expected:
            |""".trimMargin() + _infoParentChild + """
            |
            | Found:
            |""".trimMargin() + _existingParentChild)
      }
      // Reached only when all four tables match their expected definitions.
      return RoomOpenHelper.ValidationResult(true, null)
    }
  }, "afa91b7925f69186d35bd3759c609679", "52564038db06af7fa89b75229d39fb8a"), false))

  /**
   * Names the four tables whose writes notify observers. Both maps stay empty because there are no
   * FTS shadow tables or views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "submission_request",
        "chat_push", "chat_room", "parent_child")
  }

  /**
   * Deletes every row but keeps the tables, the schema and room_master_table.
   */
  public override fun clearAllTables() {
    // Room throws here when this is called on the main thread, because the deletes and VACUUM
    // below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `submission_request`")
      _db.execSQL("DELETE FROM `chat_push`")
      _db.execSQL("DELETE FROM `chat_room`")
      _db.execSQL("DELETE FROM `parent_child`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. If any delete threw, all four
      // tables roll back together.
      super.endTransaction()
      // A full WAL checkpoint moves logged pages into the main file so that VACUUM can shrink it.
      // The cursor is closed at once because its result is never read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite does not allow VACUUM inside a transaction. When the caller already had an outer
      // transaction open, the deletes joined it and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns both migration objects for Room to chain when it opens an older file. The order they
   * run in comes from each migration's start and end versions, not from their position in this
   * list.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration5To6())
    _autoMigrations.add(Migration6To7())
    return _autoMigrations
  }

  /**
   * Each DAO maps to an empty list, so no type converters need to be supplied for any of them.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ChatRoomDao::class.java, emptyList())
    _typeConvertersMap.put(SubmissionRequestDao::class.java, emptyList())
    _typeConvertersMap.put(ChatPushDao::class.java, emptyList())
    _typeConvertersMap.put(ParentChildDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so the builder does not need any auto-migration spec.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * The first call builds the DAO through the lazy field, and later calls return that same
   * instance.
   */
  public override fun getSubmissionRequestDao(): SubmissionRequestDao = _submissionRequestDao.value

  public override fun getChatPushDao(): ChatPushDao = _chatPushDao.value

  public override fun getChatRoomDao(): ChatRoomDao = _chatRoomDao.value

  public override fun getParentChildDao(): ParentChildDao = _parentChildDao.value
}
