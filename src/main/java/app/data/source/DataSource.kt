/*
 * Declares the channel catalogue contract: suspend members return one-shot results, while the
 * three observe members return Flows that can emit new lists over time. Stream kinds arrive as
 * ChannelKind values, except in saveHistory, which takes the stream type as a plain String.
 */
package app.data.source

import app.model.Category
import app.model.Channel
import app.model.ChannelKind
import kotlinx.coroutines.flow.Flow

interface DataSource {
    suspend fun clearHistory()

    suspend fun getTotalCount(): Int

    suspend fun getAllChannels(): List<Channel>

    suspend fun getIdsByStreamType(type: ChannelKind): List<Int>

    suspend fun toggleFavorite(id: Int): Boolean

    suspend fun getCategories(): List<Category>

    suspend fun getFavorites(): List<Channel>

    suspend fun getEpisodesBySeries(seriesId: String): List<Channel>

    /**
     * Only streamLogo may be null among the arguments.
     */
    suspend fun saveHistory(channelId: Int, progressMs: Long, durationMs: Long, name: String, streamLogo: String?, streamType: String)

    fun observeByStreamType(streamType: ChannelKind): Flow<List<Channel>>

    fun observeCategoriesByStreamType(streamType: ChannelKind): Flow<List<Category>>

    fun observeChannelsByCategoryAndStreamType(category: String, streamType: ChannelKind): Flow<List<Channel>>

    suspend fun getHistory(): List<Channel>

    suspend fun searchChannels(query: String): List<Channel>

    /**
     * The nullable result means callers must handle an id with no channel.
     */
    suspend fun getChannelById(id: Int): Channel?

    /**
     * Stores the playback position and duration on the channel's history entries, the same long
     * pair saveHistory stores.
     */
    suspend fun updateHistoryPosition(channelId: Int, positionMs: Long, durationMs: Long)
}
