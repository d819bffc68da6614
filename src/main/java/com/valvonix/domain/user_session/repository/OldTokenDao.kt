/*
 * Room data-access interface for the old_tokens table that stores token rows and looks one up by
 * its refresh token.
 */
package com.valvonix.domain.user_session.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvonix.domain.user_session.data.OldTokenEntity

@Dao
interface OldTokenDao {
    /**
     * With ABORT, an insert whose key already exists fails with a constraint error instead of
     * replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(token: OldTokenEntity)

    @Query("SELECT * FROM old_tokens WHERE refresh_token = :token")
    fun get(token: String): OldTokenEntity?
}
