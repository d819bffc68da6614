/*
 * Room access to the user_sessions table, where the session is the row with id 0; it can write,
 * read once, delete everything, or observe that row.
 */
package com.valvonix.domain.user_session.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvonix.domain.user_session.data.UserSessionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserSessionDao {
    /**
     * With REPLACE, each new session overwrites the existing row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: UserSessionEntity)

    @Query("SELECT * FROM user_sessions WHERE id = 0")
    fun get(): UserSessionEntity?

    @Query("DELETE FROM user_sessions")
    fun deleteAll()

    /**
     * The Flow emits again after every change to user_sessions, and it emits null while no row
     * with id 0 exists.
     */
    @Query("SELECT * FROM user_sessions WHERE id = 0")
    fun getFlow(): Flow<UserSessionEntity?>
}
