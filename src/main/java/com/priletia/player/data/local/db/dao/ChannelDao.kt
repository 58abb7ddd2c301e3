/*
 * Declares the Room reads and writes on the channels table. Suspend methods return one snapshot,
 * and Flow methods re-emit when the table changes. Most lists follow sort_order. The exceptions
 * are the category summaries, which use each category's lowest sort_order, and episodes, which use
 * season then episode. replaceByPlaylist chains deleteByPlaylistId and insertAll inside one
 * transaction.
 */
package com.priletia.player.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.priletia.player.data.local.db.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {

    /**
     * Rows with a NULL or empty category are skipped. Because MAX ignores NULLs, nameAr is NULL
     * only when no row in the group has one. Rows (News,5), (News,2) and (Sport,3) yield News at
     * 2, ahead of Sport at 3.
     */
    @Query("SELECT category AS name, MAX(category_ar) AS nameAr, MIN(sort_order) AS sortOrder FROM channels WHERE category IS NOT NULL AND category != '' GROUP BY category ORDER BY MIN(sort_order)")
    suspend fun getAllCategories(): List<CategoryWithAr>

    @Query("SELECT * FROM channels WHERE playlist_id = :playlistId ORDER BY sort_order")
    suspend fun getByPlaylist(playlistId: Int): List<ChannelEntity>

    @Query("SELECT * FROM channels WHERE category = :category ORDER BY sort_order")
    suspend fun getByCategory(category: String): List<ChannelEntity>

    @Query("SELECT * FROM channels WHERE category = :category AND stream_type = :streamType ORDER BY sort_order")
    suspend fun getByCategoryAndType(category: String, streamType: String): List<ChannelEntity>

    /**
     * The Flow re-emits whenever channels changes.
     */
    @Query("SELECT * FROM channels WHERE category = :category AND stream_type = :streamType ORDER BY sort_order")
    fun observeByCategoryAndType(category: String, streamType: String): Flow<List<ChannelEntity>>

    /**
     * Despite the get prefix, this returns an observable Flow rather than a snapshot.
     */
    @Query("SELECT * FROM channels WHERE stream_type = :streamType ORDER BY sort_order")
    fun getByStreamType(streamType: String): Flow<List<ChannelEntity>>

    /**
     * Works like getAllCategories, limited to one stream type and observed as a Flow.
     */
    @Query("SELECT category AS name, MAX(category_ar) AS nameAr, MIN(sort_order) AS sortOrder FROM channels WHERE stream_type = :streamType AND category IS NOT NULL AND category != '' GROUP BY category ORDER BY MIN(sort_order)")
    fun getCategories(streamType: String): Flow<List<CategoryWithAr>>

    @Query("SELECT * FROM channels ORDER BY sort_order")
    suspend fun getAll(): List<ChannelEntity>

    /**
     * Returns the ids in the same order that getByStreamType returns its rows.
     */
    @Query("SELECT id FROM channels WHERE stream_type = :streamType ORDER BY sort_order")
    suspend fun getIdsByStreamType(streamType: String): List<Int>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM channels WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): ChannelEntity?

    @Query("SELECT * FROM channels WHERE name LIKE '%' || :query || '%' ORDER BY sort_order")
    suspend fun search(query: String): List<ChannelEntity>

    /**
     * REPLACE deletes any row holding the same primary key and then inserts the new one, so a
     * duplicate id keeps the later entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(channels: List<ChannelEntity>)

    @Query("DELETE FROM channels WHERE playlist_id = :playlistId")
    suspend fun deleteByPlaylistId(playlistId: Int)

    @Query("DELETE FROM channels")
    suspend fun deleteAll()

    /**
     * The flag flips inside SQL, so two calls restore the original value, and an unknown id
     * changes nothing.
     */
    @Query("UPDATE channels SET is_favorite = NOT is_favorite WHERE id = :id")
    suspend fun toggleFavorite(id: Int)

    @Query("SELECT COUNT(*) FROM channels WHERE playlist_id = :playlistId")
    suspend fun getCountByPlaylist(playlistId: Int): Int

    @Query("SELECT COUNT(*) FROM channels")
    suspend fun getTotalCount(): Int

    /**
     * This updates every row sharing the name, across playlists, where name_ar is still NULL.
     */
    @Query("UPDATE channels SET name_ar = :nameAr WHERE name = :name AND name_ar IS NULL")
    suspend fun updateNameAr(name: String, nameAr: String)

    /**
     * Only fills gaps: a category_ar that is already set is never overwritten.
     */
    @Query("UPDATE channels SET category_ar = :categoryAr WHERE category = :category AND category_ar IS NULL")
    suspend fun updateCategoryAr(category: String, categoryAr: String)

    /**
     * SQLite sorts NULL season or episode numbers first.
     */
    @Query("SELECT * FROM channels WHERE stream_type = 'series' AND series_id = :seriesId ORDER BY season_number, episode_number")
    suspend fun getEpisodesBySeries(seriesId: String): List<ChannelEntity>

    /**
     * The delete must come first, or it would remove the rows just inserted. If insertAll throws,
     * the delete rolls back as well.
     */
    @Transaction
    suspend fun replaceByPlaylist(playlistId: Int, channels: List<ChannelEntity>) {
        deleteByPlaylistId(playlistId)
        insertAll(channels)
    }
}
