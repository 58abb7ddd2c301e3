/*
 * Reads the rows of the SQLite `epg_programs` table for the ProgramDao interface, in the same way
 * as ChannelDaoImpl: performSuspending for one-shot reads, prepared statements bound by 1-based
 * position and closed in a finally block.
 */
package com.priletia.player.data.local.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.priletia.player.data.local.db.entity.EpgProgramEntity
import kotlin.reflect.KClass

/**
 * All four queries funnel into selectPrograms with their arguments as a list of Long values. Each
 * one runs read-only and without a transaction.
 */
class ProgramDaoImpl(private val database: RoomDatabase) : ProgramDao {

    companion object {
        // No type converters: every column is a plain long or text value.
        fun create(): List<KClass<*>> = emptyList()
    }

    /**
     * The channel id is widened to Long because selectPrograms binds only long values.
     */
    override suspend fun getProgramsForChannel(channelId: Int): List<EpgProgramEntity> =
        performSuspending(database, true, false) { connection ->
            selectPrograms("SELECT * FROM epg_programs WHERE channel_id = ? ORDER BY start_time", listOf(channelId.toLong()), connection)
        }

    /**
     * now is bound twice because each ? fills its own slot, in the order channel_id, start_time,
     * end_time. LIMIT 1 plus firstOrNull gives null when nothing is airing.
     */
    override suspend fun getCurrentProgram(channelId: Int, now: Long): EpgProgramEntity? =
        performSuspending(database, true, false) { connection ->
            selectPrograms(
                "SELECT * FROM epg_programs WHERE channel_id = ? AND start_time <= ? AND end_time > ? ORDER BY start_time LIMIT 1",
                listOf(channelId.toLong(), now, now),
                connection
            ).firstOrNull()
        }

    /**
     * The limit is bound as a parameter like the other values. For example, limit 3 returns at
     * most the next three programs that start after now.
     */
    override suspend fun getUpcomingPrograms(channelId: Int, now: Long, limit: Int): List<EpgProgramEntity> =
        performSuspending(database, true, false) { connection ->
            selectPrograms(
                "SELECT * FROM epg_programs WHERE channel_id = ? AND start_time > ? ORDER BY start_time LIMIT ?",
                listOf(channelId.toLong(), now, limit.toLong()),
                connection
            )
        }

    /**
     * For channelIds [4, 9], the query becomes IN (?,?) and the args become [4, 9, now, now], so
     * the list order matches the placeholders.
     */
    override suspend fun getCurrentProgramsForChannels(channelIds: List<Int>, now: Long): List<EpgProgramEntity> =
        performSuspending(database, true, false) { connection ->
            // One ? per channel id in the IN list, then the two bounds.
            selectPrograms(
                "SELECT * FROM epg_programs WHERE channel_id IN (" + channelIds.joinToString(",") { "?" } +
                    ") AND start_time <= ? AND end_time > ? ORDER BY channel_id, start_time",
                channelIds.map { it.toLong() } + now + now,
                connection
            )
        }

    /**
     * Binds args into slots 1..n in order, then maps every row.
     */
    private fun selectPrograms(
        sql: String,
        args: List<Long>,
        connection: SQLiteConnection
    ): List<EpgProgramEntity> {
        val statement = connection.prepare(sql)
        return try {
            // Slots are 1-based, so args[0] binds to slot 1.
            args.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
            // Column positions are resolved by name once, before any row is read, and a missing
            // column throws.
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnTitles = getColumnIndexOrThrow(statement, "title")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnStartTimes = getColumnIndexOrThrow(statement, "start_time")
            val columnEndTimes = getColumnIndexOrThrow(statement, "end_time")
            val result = mutableListOf<EpgProgramEntity>()
            while (statement.step()) {
                // Only description is NULL-checked. The ids and times are read as longs, and the
                // ids are narrowed with toInt.
                result += EpgProgramEntity(
                    id = statement.getLong(columnIds).toInt(),
                    channelId = statement.getLong(columnChannelIds).toInt(),
                    title = statement.getText(columnTitles),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    startTime = statement.getLong(columnStartTimes),
                    endTime = statement.getLong(columnEndTimes),
                )
            }
            result
        } finally {
            // Closed on every path, including when binding or mapping throws.
            statement.close()
        }
    }
}
