package app.data.source

import app.model.Category
import app.model.Channel
import app.model.ChannelKind
import kotlinx.coroutines.flow.Flow

interface DataSource {
    suspend fun flush()

    suspend fun close(): Int

    suspend fun getAllChannels(): List<Channel>

    suspend fun syncWith(type: ChannelKind): List<Int>

    suspend fun toggleFavorite(id: Int): Boolean

    suspend fun getCategories(): List<Category>

    suspend fun getFavorites(): List<Channel>

    suspend fun getEpisodesBySeries(seriesId: String): List<Channel>

    suspend fun saveHistory(channelId: Int, progressMs: Long, durationMs: Long, name: String, streamLogo: String?, streamType: String)

    fun observeByStreamType(streamType: ChannelKind): Flow<List<Channel>>

    fun observeCategoriesByStreamType(streamType: ChannelKind): Flow<List<Category>>

    fun observeChannelsByCategoryAndStreamType(category: String, streamType: ChannelKind): Flow<List<Channel>>

    suspend fun getHistory(): List<Channel>

    suspend fun searchChannels(serverUrl: String): List<Channel>

    suspend fun getChannelById(id: Int): Channel?

    /**
     * Changes start and end for an existing id, the same long pair saveHistory stores.
     */
    suspend fun updateRange(id: Int, startMs: Long, endMs: Long)
}
