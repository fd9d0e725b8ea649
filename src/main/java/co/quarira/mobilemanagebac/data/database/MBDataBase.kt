/*
 * Defines the database as a RoomDatabase subclass with four abstract getters, one DAO each, which
 * MBDataBase_Impl implements over the matching tables.
 */
package co.quarira.mobilemanagebac.data.database

import androidx.room.RoomDatabase

import app.database.dao.ChatPushDao
import app.database.dao.ChatRoomDao
import app.database.dao.ParentChildDao
import app.database.dao.SubmissionRequestDao

abstract class MBDataBase: RoomDatabase() {

    abstract fun getSubmissionRequestDao(): SubmissionRequestDao

    abstract fun getChatPushDao(): ChatPushDao

    abstract fun getChatRoomDao(): ChatRoomDao

    abstract fun getParentChildDao(): ParentChildDao
}
