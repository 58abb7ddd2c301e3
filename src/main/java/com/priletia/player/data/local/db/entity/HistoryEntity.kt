/*
 * Room row recording one viewing of a channel, with the playback position and duration in
 * milliseconds.
 */
package com.priletia.player.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The channel name and logo are stored in the row itself; watchedAt defaults to construction time,
 * and position and duration default to zero.
 */
@Entity
data class HistoryEntity(
    @PrimaryKey val id: Int = 0,
    @ColumnInfo val channelId: Int,
    @ColumnInfo val watchedAt: Long = System.currentTimeMillis(),
    @ColumnInfo val lastPositionMs: Long = 0,
    @ColumnInfo val durationMs: Long = 0,
    @ColumnInfo val streamType: String = "live",
    @ColumnInfo val channelName: String = "",
    @ColumnInfo val channelLogo: String? = null
)
