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
     * Categories are merged across all playlists. Null categories are skipped.
     */
    @Query("SELECT DISTINCT category FROM ChannelEntity WHERE category IS NOT NULL ORDER BY category ASC")
    suspend fun getAllCategories(): List<String>

    @Query("SELECT * FROM ChannelEntity WHERE playlistId = :playlistId ORDER BY name ASC")
    suspend fun getChannelsByPlaylist(playlistId: Int): List<ChannelEntity>

    /**
     * The Flow re-emits whenever ChannelEntity changes.
     */
    @Query("SELECT * FROM ChannelEntity WHERE category = :category ORDER BY name ASC")
    fun getChannelsByCategory(category: String): Flow<List<ChannelEntity>>

    @Query("SELECT * FROM ChannelEntity WHERE category = :category AND streamType = :streamType ORDER BY name ASC")
    fun getChannelsByCategoryAndType(category: String, streamType: String): Flow<List<ChannelEntity>>

    @Query("SELECT * FROM ChannelEntity ORDER BY name ASC")
    suspend fun getAllChannels(): List<ChannelEntity>

    /**
     * streamUrl is not a key, so with duplicates only one arbitrary match is returned.
     */
    @Query("SELECT * FROM ChannelEntity WHERE streamUrl = :streamUrl LIMIT 1")
    suspend fun getChannelByStreamUrl(streamUrl: String): ChannelEntity?

    @Query("SELECT * FROM ChannelEntity WHERE name = :name LIMIT 1")
    suspend fun getChannelByName(name: String): ChannelEntity?

    @Query("SELECT * FROM ChannelEntity WHERE tmdbId = :tmdbId LIMIT 1")
    suspend fun getChannelByTmdbId(tmdbId: String): ChannelEntity?

    @Query("SELECT * FROM ChannelEntity WHERE id = :id LIMIT 1")
    suspend fun getChannelById(id: Int): ChannelEntity?

    @Query("SELECT * FROM ChannelEntity WHERE name LIKE '%' || :query || '%' OR channelId LIKE '%' || :query || '%'")
    fun searchChannels(query: String): Flow<List<ChannelEntity>>

    /**
     * A row whose id already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(channels: List<ChannelEntity>)

    @Query("DELETE FROM ChannelEntity WHERE playlistId = :playlistId")
    suspend fun deleteChannelsByPlaylist(playlistId: Int)

    @Query("DELETE FROM ChannelEntity")
    suspend fun deleteAllChannels()

    /**
     * Flips the stored flag in SQL, so no read is needed first. An unknown id changes nothing.
     */
    @Query("UPDATE ChannelEntity SET isFavorite = NOT isFavorite WHERE id = :id")
    suspend fun toggleFavorite(id: Int)

    @Query("SELECT COUNT(*) FROM ChannelEntity WHERE playlistId = :playlistId")
    suspend fun getCountByPlaylist(playlistId: Int): Int

    @Query("SELECT COUNT(*) FROM ChannelEntity")
    suspend fun getTotalCount(): Int

    /**
     * This updates every row sharing the URL, across playlists.
     */
    @Query("UPDATE ChannelEntity SET nameAr = :nameAr WHERE streamUrl = :streamUrl")
    suspend fun updateArabicName(streamUrl: String, nameAr: String)

    @Query("UPDATE ChannelEntity SET category = :category WHERE streamUrl = :streamUrl")
    suspend fun updateCategory(streamUrl: String, category: String)

    @Query("UPDATE ChannelEntity SET logo = :logo WHERE streamUrl = :streamUrl")
    suspend fun updateLogoUrl(streamUrl: String, logo: String)

    /**
     * Episodes are channel rows tagged with seriesId.
     */
    @Query("DELETE FROM ChannelEntity WHERE seriesId = :seriesId")
    suspend fun deleteEpisodesBySeries(seriesId: String)

    /**
     * Delete and insert run as one transaction, so Flow observers never see the playlist empty in
     * between, and a failed insert restores the old rows. Deleting first drops channels missing
     * from the new list.
     */
    @Transaction
    suspend fun replaceByPlaylist(playlistId: Int, channels: List<ChannelEntity>) {
        deleteChannelsByPlaylist(playlistId)
        insertChannels(channels)
    }
}
