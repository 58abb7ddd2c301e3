/*
 * Fetches guide programmes by channel id: the current one (nullable), a limited upcoming list, or
 * all of them.
 */
package app.data.source

import app.model.EpgProgram

interface EpgSource {
    suspend fun getCurrentProgram(channelId: Int): EpgProgram?

    suspend fun getUpcomingPrograms(channelId: Int, limit: Int): List<EpgProgram>

    suspend fun getProgramsForChannel(channelId: Int): List<EpgProgram>
}
