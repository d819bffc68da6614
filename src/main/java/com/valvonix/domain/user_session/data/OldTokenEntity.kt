/*
 * Room table old_tokens, where each row holds only a refresh token string, which is also its key.
 */
package com.valvonix.domain.user_session.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "old_tokens")
data class OldTokenEntity(

    @PrimaryKey
    @ColumnInfo(name = "refresh_token")
    var refreshToken: String = "",

)
