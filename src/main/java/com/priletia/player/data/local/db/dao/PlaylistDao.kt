package com.priletia.player.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.priletia.player.data.local.db.entity.PlaylistEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaylistDao {

    @Query("SELECT * FROM playlists ORDER BY sort_order")
    suspend fun getAll(): List<PlaylistEntity>

    /**
     * The Flow re-emits whenever playlists changes.
     */
    @Query("SELECT * FROM playlists ORDER BY sort_order")
    fun observeAll(): Flow<List<PlaylistEntity>>

    @Query("SELECT * FROM playlists WHERE is_active = 1 ORDER BY sort_order")
    suspend fun getActive(): List<PlaylistEntity>

    @Query("SELECT * FROM playlists WHERE id = :id")
    suspend fun getById(id: Int): PlaylistEntity?

    /**
     * A row whose id already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(playlists: List<PlaylistEntity>)

    @Query("DELETE FROM playlists")
    suspend fun deleteAll()

    /**
     * Delete and insert run as one transaction, so playlists missing from the new list are
     * dropped and observers never see the table empty in between.
     */
    @Transaction
    suspend fun replaceAll(playlists: List<PlaylistEntity>) {
        deleteAll()
        insertAll(playlists)
    }
}
