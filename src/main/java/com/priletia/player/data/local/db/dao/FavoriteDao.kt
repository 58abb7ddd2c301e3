/*
 * Declares the favourites queries: list all, test one channel, add or replace, and remove by
 * channel.
 */
package com.priletia.player.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.priletia.player.data.local.db.entity.FavoriteEntity

@Dao
interface FavoriteDao {

    /**
     * Newest favourite first.
     */
    @Query("SELECT * FROM favorites ORDER BY added_at DESC, id DESC")
    suspend fun getAll(): List<FavoriteEntity>

    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE channel_id = :channelId)")
    suspend fun isFavorite(channelId: Int): Boolean

    /**
     * A row clashing on a key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favorite: FavoriteEntity)

    /**
     * Removes every row for that channel; none is no error.
     */
    @Query("DELETE FROM favorites WHERE channel_id = :channelId")
    suspend fun removeFavorite(channelId: Int)
}
