/*
 * Room row marking one channel as a favourite, stamped with epoch milliseconds when it is created.
 */
package com.priletia.player.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FavoriteEntity(
    @PrimaryKey val id: Int = 0,
    @ColumnInfo val channelId: Int,
    @ColumnInfo val addedAt: Long = System.currentTimeMillis()
)
