/*
 * Reads and writes the rows of the SQLite `history` table for the HistoryDao interface, in the
 * same way as ChannelDaoImpl: performSuspending for one-shot work, prepared statements bound by
 * 1-based position and closed in a finally block.
 */
package com.priletia.player.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.priletia.player.data.local.db.entity.HistoryEntity
import kotlin.reflect.KClass

/**
 * Each method borrows a connection from the RoomDatabase through performSuspending, whose two
 * flags are read-only and in-transaction. Reads pass true, false, so they run without a
 * transaction. Writes pass false, true, so each one runs in its own writable transaction.
 */
class HistoryDaoImpl(private val database: RoomDatabase) : HistoryDao {

    /**
     * Built once per DAO and reused by every insert call.
     */
    private val insertionAdapter: EntityInsertAdapter<HistoryEntity> = HistoryEntityInsertionAdapter()

    companion object {
        // No type converters: every column is a plain long or text value.
        fun create(): List<KClass<*>> = emptyList()
    }

    /**
     * The id DESC tie-break fixes the order of entries that share a watched_at. For example, ids 3
     * and 7 both at 5000 come out as 7, then 3. This is the same order that prune keeps.
     */
    override suspend fun getAll(): List<HistoryEntity> =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM history ORDER BY watched_at DESC, id DESC")
            try {
                // Column positions are looked up by name once, before the loop, so the column
                // order of SELECT * does not matter. A missing column throws before any row is
                // read.
                val columnIds = getColumnIndexOrThrow(statement, "id")
                val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
                val columnWatchedAts = getColumnIndexOrThrow(statement, "watched_at")
                val columnLastPositions = getColumnIndexOrThrow(statement, "last_position_ms")
                val columnDurations = getColumnIndexOrThrow(statement, "duration_ms")
                val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
                val columnChannelNames = getColumnIndexOrThrow(statement, "channel_name")
                val columnChannelLogos = getColumnIndexOrThrow(statement, "channel_logo")
                val result = mutableListOf<HistoryEntity>()
                // step returns false once no rows remain, so an empty table yields an empty list.
                while (statement.step()) {
                    // id and channel_id are read as Long and narrowed with toInt. Only
                    // channel_logo is checked for NULL; the other text columns are read directly.
                    result += HistoryEntity(
                        id = statement.getLong(columnIds).toInt(),
                        channelId = statement.getLong(columnChannelIds).toInt(),
                        watchedAt = statement.getLong(columnWatchedAts),
                        lastPositionMs = statement.getLong(columnLastPositions),
                        durationMs = statement.getLong(columnDurations),
                        streamType = statement.getText(columnStreamTypes),
                        channelName = statement.getText(columnChannelNames),
                        channelLogo = if (statement.isNull(columnChannelLogos)) null else statement.getText(columnChannelLogos),
                    )
                }
                result
            } finally {
                // The statement is closed even when mapping a row throws.
                statement.close()
            }
        }

    /**
     * The adapter writes INSERT OR REPLACE, so an entry whose id already exists overwrites that
     * row.
     */
    override suspend fun insert(history: HistoryEntity) {
        performSuspending(database, false, true) { connection ->
            insertionAdapter.insert(connection, history)
        }
    }

    /**
     * Every history row of the channel is updated, not just the newest. If channel 12 has three
     * entries, all three get the new position, and a channel with no entries changes nothing.
     */
    override suspend fun updatePosition(channelId: Int, positionMs: Long, durationMs: Long) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE history SET last_position_ms = ?, duration_ms = ? WHERE channel_id = ?")
            try {
                statement.bindLong(1, positionMs)
                statement.bindLong(2, durationMs)
                statement.bindLong(3, channelId.toLong())
                // The UPDATE yields no rows, so the result of step is ignored.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * The subquery uses the same order as getAll. With 130 rows, the 30 oldest are deleted; with
     * 100 or fewer, none are.
     */
    override suspend fun prune() {
        performSuspending(database, false, true) { connection ->
            execute("DELETE FROM history WHERE id NOT IN (SELECT id FROM history ORDER BY watched_at DESC, id DESC LIMIT 100)", connection)
        }
    }

    override suspend fun clearAll() {
        performSuspending(database, false, true) { connection ->
            execute("DELETE FROM history", connection)
        }
    }

    /**
     * Executes an argument-free statement once.
     */
    private fun execute(sql: String, connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * nullif(?, 0) lets SQLite assign the id of a new entry built with id 0.
     */
    private class HistoryEntityInsertionAdapter : EntityInsertAdapter<HistoryEntity>() {

        /**
         * The column list order must match the bind positions 1 to 8 in bind.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `history` (`id`,`channel_id`,`watched_at`,`last_position_ms`,`duration_ms`,`stream_type`,`channel_name`,`channel_logo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: HistoryEntity) {
            // An id of 0 becomes NULL through nullif, while an id such as 42 is kept and replaces
            // row 42.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.channelId.toLong())
            statement.bindLong(3, entity.watchedAt)
            statement.bindLong(4, entity.lastPositionMs)
            statement.bindLong(5, entity.durationMs)
            statement.bindText(6, entity.streamType)
            statement.bindText(7, entity.channelName)
            // Copied into a local so that the null check smart-casts it to String.
            val channelLogo = entity.channelLogo
            if (channelLogo == null) statement.bindNull(8) else statement.bindText(8, channelLogo)
        }
    }
}
