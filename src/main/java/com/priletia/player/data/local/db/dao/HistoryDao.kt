package com.priletia.player.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.priletia.player.data.local.db.entity.HistoryEntity

@Dao
interface HistoryDao {

    /**
     * Newest entry first.
     */
    @Query("SELECT * FROM history ORDER BY watched_at DESC, id DESC")
    suspend fun getAll(): List<HistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: HistoryEntity)

    /**
     * Stores the playback position and duration on the channel's history entries.
     */
    @Query("UPDATE history SET last_position_ms = :positionMs, duration_ms = :durationMs WHERE channel_id = :channelId")
    suspend fun updatePosition(channelId: Int, positionMs: Long, durationMs: Long)

    /**
     * Keeps the 100 newest entries and deletes the rest.
     */
    @Query("DELETE FROM history WHERE id NOT IN (SELECT id FROM history ORDER BY watched_at DESC, id DESC LIMIT 100)")
    suspend fun prune()

    @Query("DELETE FROM history")
    suspend fun clearAll()
}
