/*
 * Room row for one scheduled programme on a channel, bounded by start and end times stored as Long
 * values.
 */
package com.priletia.player.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EpgProgramEntity(
    @PrimaryKey val id: Int = 0,
    @ColumnInfo val channelId: Int,
    val title: String,
    val description: String?,
    @ColumnInfo val startTime: Long,
    @ColumnInfo val endTime: Long
)
