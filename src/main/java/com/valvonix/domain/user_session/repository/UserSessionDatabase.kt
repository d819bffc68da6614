/*
 * Room database at schema version 1 that holds only the user_sessions entity and exposes its DAO
 * through userDao.
 */
package com.valvonix.domain.user_session.repository

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valvonix.domain.user_session.data.UserSessionEntity

@Database(entities = [UserSessionEntity::class], version = 1)
abstract class UserSessionDatabase : RoomDatabase() {
    abstract fun userDao(): UserSessionDao
}
