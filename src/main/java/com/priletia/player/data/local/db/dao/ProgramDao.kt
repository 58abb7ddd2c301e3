/*
 * Declares the Room queries over epg_programs, each scoped to one channel or a list of channels
 * and ordered by start_time. now defaults to System.currentTimeMillis, so start_time and end_time
 * are compared as epoch milliseconds.
 */
package com.priletia.player.data.local.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.priletia.player.data.local.db.entity.EpgProgramEntity

/**
 * Reads epg_programs. A program is current when start_time <= now < end_time; now defaults to the
 * clock at the call.
 */
@Dao
interface ProgramDao {

    /**
     * Returns past, current and future programs alike.
     */
    @Query("SELECT * FROM epg_programs WHERE channel_id = :channelId ORDER BY start_time")
    suspend fun getProgramsForChannel(channelId: Int): List<EpgProgramEntity>

    /**
     * end_time is exclusive, so a program running from 1000 to 2000 is no longer current at 2000.
     */
    @Query("SELECT * FROM epg_programs WHERE channel_id = :channelId AND start_time <= :now AND end_time > :now ORDER BY start_time LIMIT 1")
    suspend fun getCurrentProgram(channelId: Int, now: Long = System.currentTimeMillis()): EpgProgramEntity?

    @Query("SELECT * FROM epg_programs WHERE channel_id = :channelId AND start_time > :now ORDER BY start_time LIMIT :limit")
    suspend fun getUpcomingPrograms(channelId: Int, now: Long = System.currentTimeMillis(), limit: Int): List<EpgProgramEntity>

    /**
     * A channel with no current program is absent from the result, and overlapping programs can
     * yield several rows for one channel.
     */
    @Query("SELECT * FROM epg_programs WHERE channel_id IN (:channelIds) AND start_time <= :now AND end_time > :now ORDER BY channel_id, start_time")
    suspend fun getCurrentProgramsForChannels(channelIds: List<Int>, now: Long = System.currentTimeMillis()): List<EpgProgramEntity>
}
