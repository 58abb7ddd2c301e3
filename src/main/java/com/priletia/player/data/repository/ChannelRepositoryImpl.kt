package com.priletia.player.data.repository

import com.priletia.player.core.AppLogger
import com.priletia.player.data.local.db.dao.CategoryWithAr
import com.priletia.player.data.local.db.dao.SharedChannelDao
import com.priletia.player.data.local.db.dao.FavoriteDao
import com.priletia.player.data.local.db.dao.HistoryDao
import com.priletia.player.data.local.db.dao.ProgramDao
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.local.db.entity.FavoriteEntity
import com.priletia.player.data.local.db.entity.HistoryEntity
import app.data.source.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model.Category
import app.model.Channel
import app.model.ChannelKind
import app.model.EpgProgram

class ChannelRepositoryImpl(
    private val channelDao: SharedChannelDao,
    private val favoriteDao: FavoriteDao,
    private val historyDao: HistoryDao,
    private val epgProgramDao: com.priletia.player.data.local.db.dao.ProgramDao
) : DataSource {

    /**
     * Only the exact strings "movie" and "series" map to MOVIE and SERIES; any other value,
     * including an unknown one, falls back to LIVE. The stored isParentalLocked becomes
     * parentalLocked, which the listing filters below check.
     */
    private fun ChannelEntity.toDomain(): Channel = Channel(
        id = id,
        playlistId = playlistId,
        channelId = channelId,
        name = name,
        nameAr = nameAr,
        logo = logo,
        streamUrl = streamUrl,
        category = category,
        categoryAr = categoryAr,
        streamType = streamType.let {
            when (it) {
                "movie" -> ChannelKind.MOVIE
                "series" -> ChannelKind.SERIES
                else -> ChannelKind.LIVE
            }
        },
        isFavorite = isFavorite,
        seriesId = seriesId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        parentalLocked = isParentalLocked,
        tmdbId = tmdbId,
        catchupDays = catchupDays,
        coverUrl = coverUrl,
        description = description,
        year = year,
        rating = rating,
        genre = genre
    )

    // Listings leave out parental-locked channels.
    override fun observeByStreamType(streamType: ChannelKind): Flow<List<Channel>> =
        channelDao.getByStreamType(streamType.value).map { list: List<ChannelEntity> -> list.map { it.toDomain() }.filter { !it.parentalLocked } }

    /**
     * Unlike the other listings, this one applies no parental filter, so locked channels are
     * included.
     */
    suspend fun getChannelsByPlaylist(playlistId: Int): List<Channel> =
        channelDao.getByPlaylist(playlistId).map { it.toDomain() }

    suspend fun getChannelsByCategory(category: String): List<Channel> =
        channelDao.getByCategory(category).map { it.toDomain() }.filter { !it.parentalLocked }

    suspend fun getChannelsByCategoryAndStreamType(category: String, type: ChannelKind): List<Channel> =
        channelDao.getByCategoryAndType(category, type.value).map { it.toDomain() }.filter { !it.parentalLocked }

    /**
     * Returns an empty list without querying when the category is excluded: category "News" with
     * excludedCategories ["News"] gives []. Otherwise it behaves like
     * getChannelsByCategoryAndStreamType, and locked channels are still filtered out.
     */
    suspend fun getChannelsByCategoryUnlocked(category: String, type: ChannelKind, excludedCategories: List<String>): List<Channel> {
        if (category in excludedCategories) return emptyList()
        return channelDao.getByCategoryAndType(category, type.value).map { it.toDomain() }.filter { !it.parentalLocked }
    }

    override suspend fun searchChannels(query: String): List<Channel> =
        channelDao.search(query).map { it.toDomain() }.filter { !it.parentalLocked }

    override suspend fun getIdsByStreamType(type: ChannelKind): List<Int> =
        channelDao.getIdsByStreamType(type.value)

    /**
     * Keeps the order from historyDao.getAll and makes one getById lookup per row. Rows whose
     * channel no longer exists are dropped by mapNotNull.
     */
    suspend fun getContinueWatching(): List<Channel> =
        historyDao.getAll().mapNotNull { channelDao.getById(it.channelId)?.toDomain() }.filter { !it.parentalLocked }

    /**
     * Reads the current state before changing it, and returns the new state: false when the id was
     * already a favorite and has just been removed. Both the favorite table and the channel DAO
     * are updated for the same id.
     */
    override suspend fun toggleFavorite(id: Int): Boolean {
        val existing = favoriteDao.isFavorite(id)
        if (existing) favoriteDao.removeFavorite(id) else favoriteDao.insertFavorite(FavoriteEntity(channelId = id))
        channelDao.toggleFavorite(id)
        return !existing
    }

    /**
     * Category ids are list positions, not stored ids, so the first category gets 0 and ids shift
     * when categories are added or removed.
     */
    override suspend fun getCategories(): List<Category> =
        channelDao.getAllCategories().mapIndexed { index, cat -> Category(index, cat.name, cat.nameAr) }

    suspend fun getEpgForChannel(epgChannelId: Int): List<EpgProgram> =
        epgProgramDao.getProgramsForChannel(epgChannelId).map { ep ->
            EpgProgram(
                id = ep.id,
                channelId = ep.channelId,
                title = ep.title,
                description = ep.description,
                startTime = ep.startTime,
                endTime = ep.endTime,
                isNow = ep.startTime <= System.currentTimeMillis() && ep.endTime >= System.currentTimeMillis()
            )
        }

    /**
     * Order follows favoriteDao.getAll; favorite ids with no matching channel are skipped before
     * mapping.
     */
    override suspend fun getFavorites(): List<Channel> {
        val favs = favoriteDao.getAll()
        return favs.mapNotNull { channelDao.getById(it.channelId) }.map { it.toDomain() }.filter { !it.parentalLocked }
    }

    override suspend fun clearHistory() {
        historyDao.clearAll()
    }

    /**
     * A direct lookup by id applies no parental filter, so a locked channel is still returned.
     */
    override suspend fun getChannelById(id: Int): Channel? =
        channelDao.getById(id)?.toDomain()

    /**
     * Ids are positions within this stream type's list, so the same index can name different
     * categories for different types.
     */
    override fun observeCategoriesByStreamType(streamType: ChannelKind): Flow<List<Category>> =
        channelDao.getCategories(streamType.value).map { list: List<CategoryWithAr> -> list.mapIndexed { i, c -> Category(i, c.name, c.nameAr) } }

    override suspend fun getTotalCount() = channelDao.getTotalCount()

    override suspend fun getAllChannels(): List<Channel> =
        channelDao.getAll().map { it.toDomain() }.filter { !it.parentalLocked }

    override suspend fun getEpisodesBySeries(seriesId: String): List<Channel> =
        channelDao.getEpisodesBySeries(seriesId).map { it.toDomain() }.filter { !it.parentalLocked }

    /**
     * Failures are caught at two levels: a failing row is logged and skipped alone, while a
     * failing historyDao.getAll is logged and yields an empty list.
     */
    override suspend fun getHistory(): List<Channel> = try {
        historyDao.getAll().mapNotNull { record ->
            try {
                channelDao.getById(record.channelId)?.toDomain()
            } catch (e: Exception) {
                AppLogger.error("Failed to map history entry ${record.id}", e)
                null
            }
        }.filter { !it.parentalLocked }
    } catch (e: Exception) {
        AppLogger.error("getHistory failed", e)
        emptyList()
    }

    override suspend fun saveHistory(
        channelId: Int,
        progressMs: Long,
        durationMs: Long,
        name: String,
        streamLogo: String?,
        streamType: String
    ) {
        historyDao.insert(
            HistoryEntity(
                channelId = channelId,
                durationMs = durationMs,
                lastPositionMs = progressMs,
                channelLogo = streamLogo,
                channelName = name,
                streamType = streamType
            )
        )
        // Pruning runs after every insert, so each save also trims the history by the DAO's own
        // rule.
        historyDao.prune()
    }

    override fun observeChannelsByCategoryAndStreamType(category: String, streamType: ChannelKind): Flow<List<Channel>> =
        channelDao.observeByCategoryAndType(category, streamType.value).map { list: List<ChannelEntity> -> list.map { it.toDomain() }.filter { !it.parentalLocked } }

    /**
     * Unlike saveHistory, this changes only position and duration, and it does not prune.
     */
    override suspend fun updateHistoryPosition(channelId: Int, positionMs: Long, durationMs: Long) {
        historyDao.updatePosition(channelId, positionMs, durationMs)
    }
}
