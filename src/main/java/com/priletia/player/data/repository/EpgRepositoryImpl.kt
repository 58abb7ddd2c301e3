/*
 * Reads stored programme guide rows from the DAO and turns each one into an EpgProgram, copying
 * its fields and setting the isNow flag. Each method sets that flag in its own way. Upcoming rows
 * are always marked not playing, and rows returned as current are always marked playing. The full
 * channel list is checked against the clock. The same field mapping is written out in all four
 * methods, so any change to EpgProgram must be made in each of them.
 */
package com.priletia.player.data.repository

import com.priletia.player.data.local.db.dao.ProgramDao
import app.model.EpgProgram
import app.data.source.EpgSource

/**
 * All state lives in the DAO, so every call sends a fresh query and nothing is cached between
 * calls.
 */
class EpgRepositoryImpl(
    private val epgProgramDao: ProgramDao
) : EpgSource {

    /**
     * isNow is fixed to false and not checked against the clock. The DAO alone decides which rows
     * count as upcoming, and limit caps how many are returned.
     */
    override suspend fun getUpcomingPrograms(channelId: Int, limit: Int): List<EpgProgram> =
        epgProgramDao.getUpcomingPrograms(channelId, limit = limit)
            .map { entity ->
                EpgProgram(
                    id          = entity.id,
                    channelId   = entity.channelId,
                    title       = entity.title,
                    description = entity.description,
                    startTime   = entity.startTime,
                    endTime     = entity.endTime,
                    isNow = false
                )
            }

    /**
     * Gives null when the DAO finds no current row. isNow is set to true because the DAO picked
     * the row, not because the times were checked here.
     */
    override suspend fun getCurrentProgram(channelId: Int): EpgProgram? =
        epgProgramDao.getCurrentProgram(channelId)
            ?.let { entity ->
                EpgProgram(
                    id          = entity.id,
                    channelId   = entity.channelId,
                    title       = entity.title,
                    description = entity.description,
                    startTime   = entity.startTime,
                    endTime     = entity.endTime,
                    isNow = true
                )
            }

    /**
     * A program whose end is at or before now, or whose start is after now, gets isNow false.
     */
    override suspend fun getProgramsForChannel(channelId: Int): List<EpgProgram> {
        // Şu anki zaman sorgudan önce bir kez alınır
        val now = System.currentTimeMillis()
        // The range includes its start and excludes its end, so at a shared boundary only the
        // program that starts there is flagged. Example: one program runs 1000..2000 and the next
        // 2000..3000; with now = 2000, only the second is marked playing.
        return epgProgramDao.getProgramsForChannel(channelId)
            .map { entity ->
                EpgProgram(
                    id          = entity.id,
                    channelId   = entity.channelId,
                    title       = entity.title,
                    description = entity.description,
                    startTime   = entity.startTime,
                    endTime     = entity.endTime,
                    isNow = now >= entity.startTime && now < entity.endTime
                )
            }
    }

    // ── EpgSource dışı yardımcı metotlar ───────────────────────────────────

    suspend fun getCurrentProgramsForChannels(channelIds: List<Int>): List<EpgProgram> =
        epgProgramDao.getCurrentProgramsForChannels(channelIds)
            .map { entity ->
                EpgProgram(
                    id          = entity.id,
                    channelId   = entity.channelId,
                    title       = entity.title,
                    description = entity.description,
                    startTime   = entity.startTime,
                    endTime     = entity.endTime,
                    isNow = true
                )
            }
}
