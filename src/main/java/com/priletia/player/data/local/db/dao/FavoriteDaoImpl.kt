/*
 * Reads and writes the rows of the SQLite `favorites` table for the FavoriteDao interface, in the
 * same way as ChannelDaoImpl: performSuspending for one-shot work, prepared statements bound by
 * 1-based position and closed in a finally block.
 */
package com.priletia.player.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.priletia.player.data.local.db.entity.FavoriteEntity
import kotlin.reflect.KClass

/**
 * Every method borrows a connection from this database through performSuspending: reads run
 * read-only without a transaction, writes run in a transaction.
 */
class FavoriteDaoImpl(private val database: RoomDatabase) : FavoriteDao {

    /**
     * One adapter, made once per DAO, supplies the insert SQL and the binding of each entity.
     */
    private val insertionAdapter: EntityInsertAdapter<FavoriteEntity> = FavoriteEntityInsertionAdapter()

    companion object {
        // No type converters: every column is a plain long value.
        fun create(): List<KClass<*>> = emptyList()
    }

    override suspend fun getAll(): List<FavoriteEntity> =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM favorites ORDER BY added_at DESC, id DESC")
            try {
                // Indexes are looked up by name once, before the loop; a missing column throws,
                // and the finally block still closes the statement.
                val columnIds = getColumnIndexOrThrow(statement, "id")
                val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
                val columnAddedAts = getColumnIndexOrThrow(statement, "added_at")
                val result = mutableListOf<FavoriteEntity>()
                while (statement.step()) {
                    // Long columns are narrowed to Int for id and channel_id, matching the Int
                    // values they were bound from.
                    result += FavoriteEntity(
                        id = statement.getLong(columnIds).toInt(),
                        channelId = statement.getLong(columnChannelIds).toInt(),
                        addedAt = statement.getLong(columnAddedAts),
                    )
                }
                // An empty table gives an empty list, not null.
                result
            } finally {
                statement.close()
            }
        }

    override suspend fun isFavorite(channelId: Int): Boolean =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM favorites WHERE channel_id = ?)")
            try {
                // Positions are 1-based, so the one placeholder is 1.
                statement.bindLong(1, channelId.toLong())
                // EXISTS always yields one row holding 0 or 1.
                statement.step() && statement.getLong(0) != 0L
            } finally {
                statement.close()
            }
        }

    override suspend fun insertFavorite(favorite: FavoriteEntity) {
        // REPLACE means an entity whose id already exists overwrites that row.
        performSuspending(database, false, true) { connection ->
            insertionAdapter.insert(connection, favorite)
        }
    }

    override suspend fun removeFavorite(channelId: Int) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM favorites WHERE channel_id = ?")
            try {
                statement.bindLong(1, channelId.toLong())
                // A single step runs the delete; if no row matches, nothing changes and no error
                // is raised.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * nullif(?, 0) lets SQLite assign the id of a new favourite built with id 0.
     */
    private class FavoriteEntityInsertionAdapter : EntityInsertAdapter<FavoriteEntity>() {

        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `favorites` (`id`,`channel_id`,`added_at`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SQLiteStatement, entity: FavoriteEntity) {
            // A non-zero id such as 7 is kept, so the row with id 7 is replaced.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.channelId.toLong())
            statement.bindLong(3, entity.addedAt)
        }
    }
}
