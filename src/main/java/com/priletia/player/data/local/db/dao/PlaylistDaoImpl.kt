/*
 * Reads and writes the rows of the SQLite `playlists` table for the PlaylistDao interface, in the
 * same way as ChannelDaoImpl: performSuspending for one-shot work, createFlow for observed
 * queries, prepared statements bound by 1-based position and closed in a finally block.
 */
package com.priletia.player.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.priletia.player.data.local.db.entity.PlaylistEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every read goes through selectPrograms-style mapping in selectPlaylists. Writes and the
 * transactional replaceAll each take their own connection from the RoomDatabase.
 */
class PlaylistDaoImpl(private val database: RoomDatabase) : PlaylistDao {

    /**
     * Built once and reused, whether insertAll gets one playlist or many.
     */
    private val insertionAdapter: EntityInsertAdapter<PlaylistEntity> = PlaylistEntityInsertionAdapter()

    companion object {
        // No type converters: every column is a plain long or text value.
        fun create(): List<KClass<*>> = emptyList()
    }

    /**
     * Read-only and without a transaction, like getActive and getById.
     */
    override suspend fun getAll(): List<PlaylistEntity> =
        performSuspending(database, true, false) { connection ->
            selectPlaylists("SELECT * FROM playlists ORDER BY sort_order", null, connection)
        }

    /**
     * createFlow re-runs the block only when a table named in the array changes. Its second
     * argument, false, means the query runs outside a transaction.
     */
    override fun observeAll(): Flow<List<PlaylistEntity>> =
        createFlow(database, false, arrayOf("playlists")) { connection ->
            selectPlaylists("SELECT * FROM playlists ORDER BY sort_order", null, connection)
        }

    /**
     * is_active is written as 1 or 0 by the adapter, so = 1 matches exactly the playlists stored
     * as active.
     */
    override suspend fun getActive(): List<PlaylistEntity> =
        performSuspending(database, true, false) { connection ->
            selectPlaylists("SELECT * FROM playlists WHERE is_active = 1 ORDER BY sort_order", null, connection)
        }

    /**
     * The id is bound into slot 1. firstOrNull turns an empty result into null, and only the first
     * row is returned if several match.
     */
    override suspend fun getById(id: Int): PlaylistEntity? =
        performSuspending(database, true, false) { connection ->
            selectPlaylists("SELECT * FROM playlists WHERE id = ?", id, connection).firstOrNull()
        }

    /**
     * The whole list is written inside one writable transaction. An empty list writes nothing.
     */
    override suspend fun insertAll(playlists: List<PlaylistEntity>) {
        performSuspending(database, false, true) { connection ->
            insertionAdapter.insert(connection, playlists)
        }
    }

    /**
     * Removes every playlist row in a single step. replaceAll relies on this before it inserts.
     */
    override suspend fun deleteAll() {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM playlists")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    // Runs the interface's default implementation inside a single transaction
    override suspend fun replaceAll(playlists: List<PlaylistEntity>) {
        // The nested performSuspending calls of deleteAll and insertAll run inside this outer
        // transaction. If insertAll throws, the delete is rolled back as well.
        performInTransactionSuspending(database) {
            // The super qualifier calls the interface's default body. Calling replaceAll without
            // it would recurse into this override.
            super<PlaylistDao>.replaceAll(playlists)
        }
    }

    /**
     * Binds the id into slot 1 when one is given, then maps every row.
     */
    private fun selectPlaylists(
        sql: String,
        id: Int?,
        connection: SQLiteConnection
    ): List<PlaylistEntity> {
        val statement = connection.prepare(sql)
        return try {
            // A null id leaves the statement unbound for the unfiltered queries, while getById(5)
            // binds 5 to slot 1.
            if (id != null) statement.bindLong(1, id.toLong())
            // Columns are resolved by name once per query. A missing column throws before the
            // first row is read.
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnHotelIds = getColumnIndexOrThrow(statement, "hotel_id")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnTypes = getColumnIndexOrThrow(statement, "type")
            val columnUrls = getColumnIndexOrThrow(statement, "url")
            val columnUsernames = getColumnIndexOrThrow(statement, "username")
            val columnPasswords = getColumnIndexOrThrow(statement, "password")
            val columnEpgUrls = getColumnIndexOrThrow(statement, "epg_url")
            val columnExpiresAts = getColumnIndexOrThrow(statement, "expires_at")
            val columnActives = getColumnIndexOrThrow(statement, "is_active")
            val columnParentalCategories = getColumnIndexOrThrow(statement, "parental_categories")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val result = mutableListOf<PlaylistEntity>()
            // step returns false when the rows run out, so no match gives an empty list.
            while (statement.step()) {
                // is_active maps to true for any nonzero value, so a stored 2 also reads as
                // active. The nullable text columns are NULL-checked before getText.
                result += PlaylistEntity(
                    id = statement.getLong(columnIds).toInt(),
                    hotelId = statement.getLong(columnHotelIds).toInt(),
                    name = statement.getText(columnNames),
                    type = statement.getText(columnTypes),
                    url = if (statement.isNull(columnUrls)) null else statement.getText(columnUrls),
                    username = if (statement.isNull(columnUsernames)) null else statement.getText(columnUsernames),
                    password = if (statement.isNull(columnPasswords)) null else statement.getText(columnPasswords),
                    epgUrl = if (statement.isNull(columnEpgUrls)) null else statement.getText(columnEpgUrls),
                    expiresAt = if (statement.isNull(columnExpiresAts)) null else statement.getText(columnExpiresAts),
                    isActive = statement.getLong(columnActives).toInt() != 0,
                    parentalCategories = if (statement.isNull(columnParentalCategories)) null else statement.getText(columnParentalCategories),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                )
            }
            result
        } finally {
            // Runs after the return value is computed, so the statement is closed on both the
            // normal and the throwing path.
            statement.close()
        }
    }

    /**
     * INSERT OR REPLACE overwrites a playlist with the same id; nullif(?, 0) lets SQLite assign an
     * id to a playlist whose id is 0.
     */
    private class PlaylistEntityInsertionAdapter : EntityInsertAdapter<PlaylistEntity>() {

        /**
         * The twelve columns line up with bind positions 1 to 12, and id is the only slot wrapped
         * in nullif.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `playlists` (`id`,`hotel_id`,`name`,`type`,`url`,`username`,`password`,`epg_url`,`expires_at`,`is_active`,`parental_categories`,`sort_order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
            // An id of 0 turns into NULL through nullif. Any other id replaces the row that
            // already has that id.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.hotelId.toLong())
            statement.bindText(3, entity.name)
            statement.bindText(4, entity.type)
            val url = entity.url
            // Each nullable field is read into a local first so the null check smart-casts it, and
            // null is stored as SQL NULL.
            if (url == null) statement.bindNull(5) else statement.bindText(5, url)
            val username = entity.username
            if (username == null) statement.bindNull(6) else statement.bindText(6, username)
            val password = entity.password
            if (password == null) statement.bindNull(7) else statement.bindText(7, password)
            val epgUrl = entity.epgUrl
            if (epgUrl == null) statement.bindNull(8) else statement.bindText(8, epgUrl)
            val expiresAt = entity.expiresAt
            if (expiresAt == null) statement.bindNull(9) else statement.bindText(9, expiresAt)
            // The Boolean is stored as 1 or 0, which is what getActive's is_active = 1 filter
            // expects.
            statement.bindLong(10, if (entity.isActive) 1L else 0L)
            val parentalCategories = entity.parentalCategories
            if (parentalCategories == null) statement.bindNull(11) else statement.bindText(11, parentalCategories)
            statement.bindLong(12, entity.sortOrder.toLong())
        }
    }
}
