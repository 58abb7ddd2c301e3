/*
 * Keeps the device's local playlists, channels and hotel settings in step with the backend, keyed
 * by the device token stored in preferences; without a token each sync call returns early with an
 * empty, null or failed result. fullSync is the main path: it fetches everything in one request,
 * stores hotel settings, playlists and channels through preferences and the DAOs, then falls back
 * to refreshing playlists through the playlist source when the server's channels don't cover every
 * playlist. Progress goes out through a replaying shared flow, and a mutex lets only one fullSync
 * run at a time. Heartbeat, settings, playlist and command calls are smaller single-purpose
 * requests that catch and log exceptions instead of throwing.
 */
package com.priletia.player.data.repository

import android.app.Application
import app.data.source.PlaylistSource
import app.data.source.RemoteCommand
import app.data.source.SyncProgress
import app.data.source.SyncResult
import app.data.source.SyncSource
import app.model.Playlist
import app.model.Hotel
import app.model.PlaylistType
import backend.api.BackendApi
import com.priletia.player.core.AppLogger
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.dao.ChannelDao
import com.priletia.player.data.local.db.dao.PlaylistDao
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.local.db.entity.PlaylistEntity
import com.priletia.player.data.remote.model.backend.ChannelData
import com.priletia.player.data.remote.model.backend.HotelData
import com.priletia.player.data.remote.model.backend.PlaylistData
import com.priletia.player.data.remote.model.backend.TranslateRequest
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Every backend request sends the token as a "device_token" map entry; the application is read
 * only for its package name, which switches sync behaviour for specific builds.
 */
class SyncRepositoryImpl(
    private val backendApi: BackendApi,
    private val appPreferences: AppPreferences,
    private val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    private val playlistRepository: PlaylistSource,
    private val application: Application
) : SyncSource {

    /**
     * With replay = 1, a collector that subscribes mid-sync at once receives the latest progress
     * message instead of waiting for the next emit.
     */
    private val progressFlow = MutableSharedFlow<SyncProgress>(replay = 1)
    /**
     * Read-only view handed to callers, so emitting stays inside this class.
     */
    private val status = progressFlow.asSharedFlow()
    override fun statusFlow(): SharedFlow<SyncProgress> = status

    // Mutex to prevent concurrent fullSync calls
    private val syncMutex = Mutex()

    /**
     * Activation is judged only by a stored device token; no backend call is made.
     */
    suspend fun isActivated(): Boolean =
        appPreferences.getDeviceToken() != null

    /**
     * Returns the remote commands queued for this device, or an empty list when there is no token,
     * the HTTP call fails, the body or command list is missing, or anything throws.
     */
    override suspend fun sendHeartbeat(): List<RemoteCommand> {
        val token = appPreferences.getDeviceToken() ?: return emptyList()
        return try {
            // The latency reported here is the one saved by the previous heartbeat; this call's
            // own round trip is measured below and stored for the next one.
            val body = mutableMapOf("device_token" to token).apply {
                appPreferences.lastChannelName.first()?.let { put("current_channel", it) }
                // Buckets: below 500 ms is good, 500 to 1999 medium, 2000 or more bad, so a stored
                // 750 sends "medium" together with "750".
                appPreferences.getLastConnectionLatency()?.let { latency ->
                    put("connection_quality", if (latency < 500) "good" else if (latency < 2000) "medium" else "bad")
                    put("connection_latency_ms", latency.toString())
                }
            }
            // Timing covers only the request itself, not building the body.
            val heartbeatStart = System.currentTimeMillis()
            val resp = backendApi.heartbeat(body)
            // The latency is saved before the status check, so an HTTP error response still
            // updates it; a thrown exception skips the save.
            val latency = System.currentTimeMillis() - heartbeatStart
            
            // Save the measured heartbeat latency
            appPreferences.setLastConnectionLatency(latency.toInt())
            
            if (resp.isSuccessful) {
                // A null body or null command list collapses to an empty list through the elvis
                // below; the log line fires only when at least one command came back.
                resp.body()?.pendingCommands
                    ?.map { RemoteCommand(it.id, it.command, it.payload) }
                    ?.also {
                        if (it.isNotEmpty()) AppLogger.instance.info("Heartbeat returned ${it.size} commands")
                    }
                    ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            AppLogger.instance.error("Heartbeat failed", e)
            emptyList()
        }
    }

    override suspend fun getDeviceToken(): String? = appPreferences.getDeviceToken()

    /**
     * Fetches hotel settings alone, persists them through saveHotel and returns them; null covers
     * no token, HTTP failure, missing settings and exceptions.
     */
    override suspend fun syncSettings(): Hotel? {
        val token = appPreferences.getDeviceToken() ?: return null
        return try {
            val resp = backendApi.syncSettings(mapOf("device_token" to token))
            if (resp.isSuccessful) {
                val data = resp.body()?.settings ?: return null
                val hotel = data.mapHotel()
                saveHotel(hotel)
                hotel
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.instance.error("syncSettings failed", e)
            null
        }
    }

    /**
     * Replaces the stored playlist table with the server's list, taking sortOrder from each
     * entry's position, so the third playlist gets 2.
     */
    override suspend fun syncPlaylists() {
        val token = appPreferences.getDeviceToken() ?: return
        try {
            val resp = backendApi.syncPlaylists(mapOf("device_token" to token))
            if (resp.isSuccessful) {
                // A missing "playlists" yields an empty list.
                val playlistsList = resp.body()?.playlists ?: emptyList()
                // Returning before replaceAll means stored playlists survive a response that lists
                // none.
                if (playlistsList.isEmpty()) return
                // Missing hotel ids default to 0, and missing types default to "m3u".
                val playlists = playlistsList.mapIndexed { index, p ->
                    PlaylistEntity(
                        id = p.id,
                        hotelId = p.hotelId,
                        name = p.name,
                        type = p.type,
                        url = p.url,
                        username = p.username,
                        password = p.password,
                        epgUrl = p.epgUrl,
                        expiresAt = p.expiresAt,
                        isActive = p.isActive,
                        sortOrder = index
                    )
                }
                playlistDao.replaceAll(playlists)
                AppLogger.instance.info("Synced ${playlists.size} playlists")
            }
        } catch (e: Exception) {
            AppLogger.instance.error("syncPlaylists failed", e)
        }
    }

    /**
     * Returns success=true whenever no exception escapes, even if the API call failed and only the
     * direct download ran; settings, commands and appVersion are then null or empty.
     */
    override suspend fun fullSync(forceSync: Boolean): SyncResult {
        val token = appPreferences.getDeviceToken()
            ?: return SyncResult(success = false)

        // On this package the 24-hour skip is bypassed, so every call downloads.
        val isHotel = application.packageName == "com.priletia.player.hotel"
        // Skip if synced recently (< 24h) and not forcing — but ALWAYS download on Hotel app
        val lastSync = appPreferences.getLastSyncTime()
        // 86_400_000 ms is 24 × 60 × 60 × 1000. A lastSync of 0 never skips. The check runs before
        // the mutex, and a skipped call returns only stored playlists, with no settings, commands
        // or app version.
        if (!isHotel && !forceSync && lastSync > 0 && System.currentTimeMillis() - lastSync < 86_400_000L) {
            AppLogger.instance.info("fullSync: skipped — last sync < 24h ago")
            return SyncResult(success = true, playlists = playlistDao.getAll().map { it.toDomain() })
        }

        // Prevent concurrent fullSync calls
        if (!syncMutex.tryLock()) {
            // tryLock does not suspend: a second caller gets a failed result at once instead of
            // waiting for the running sync.
            AppLogger.instance.info("fullSync: already in progress, skipping")
            return SyncResult(success = false)
        }

        // The lock is taken just before this try, so the finally below releases exactly the lock
        // this call acquired; the early returns above never reach it.
        return try {
            progressFlow.emit(SyncProgress(message = "Connecting to server..."))
            AppLogger.instance.info("fullSync: starting")

            val apiResp = backendApi.fullSync(mapOf("device_token" to token))
            // Both an HTTP error and a null body leave resp null, which sends the method to the
            // fallback download further down.
            val resp = if (apiResp.isSuccessful) apiResp.body() else null

            var settings: Hotel? = null
            var playlists = emptyList<Playlist>()
            var apiChannels: List<ChannelData>? = null
            var commands = emptyList<RemoteCommand>()
            var appVersion: String? = null

            // Only a body with success=true is used; otherwise the locals keep their empty
            // defaults and the method goes straight to the direct download.
            if (resp != null && resp.success) {
                settings = resp.hotel?.mapHotel()
                // mapPlaylist sets hotelId 0 and isActive true on every server playlist.
                playlists = resp.playlists?.map { it.mapPlaylist() } ?: emptyList()
                apiChannels = resp.channels
                commands = resp.pendingCommands?.map { RemoteCommand(it.id, it.command, it.payload) } ?: emptyList()
                appVersion = resp.appVersion
                AppLogger.instance.info("fullSync: ${playlists.size} playlists, ${apiChannels?.size ?: "null"} channels from API, ${commands.size} commands")

                settings?.let { saveHotel(it) }

                // SAFE REPLACE: Never wipe playlists that exist in local DB but server returned 0
                val existingPlaylists = playlistDao.getAll()
                // sortOrder follows the server's order. When the server sends none and the DB has
                // rows, the table is left untouched; when both are empty nothing happens.
                if (playlists.isNotEmpty()) {
                    playlistDao.replaceAll(playlists.mapIndexed { index, p -> p.toPlaylistEntity().copy(sortOrder = index) })
                } else if (existingPlaylists.isNotEmpty()) {
                    // Server returned 0 playlists but local DB has data — DO NOT wipe!
                    AppLogger.instance.warn("fullSync: server returned 0 playlists but DB has ${existingPlaylists.size} — NOT wiping playlists")
                }

                // Save channels from API — ONLY if server actually returned channels
                if (apiChannels != null && apiChannels.isNotEmpty()) {
                    // This package only keeps the first 50 channels of each playlist
                    val limitChannels = application.packageName == "com.warif.player"
                    // Channels are grouped per playlistId in order of first appearance, and
                    // replaceByPlaylist is called only for ids present in the channels. sortOrder
                    // restarts at 0 for each playlist; with limitChannels, a playlist of 80
                    // channels stores 50.
                    apiChannels.groupBy { it.playlistId }.forEach { (playlistId, channels) ->
                        val entities = (if (limitChannels) channels.take(50) else channels).mapIndexed { i, ch ->
                        ChannelEntity(
                            playlistId = playlistId,
                            channelId = ch.channelId,
                            name = ch.name,
                            logo = ch.logo,
                            streamUrl = ch.streamUrl,
                            category = ch.category,
                            streamType = ch.streamType,
                            sortOrder = i,
                            coverUrl = ch.coverUrl, description = ch.description,
                            year = ch.year, rating = ch.rating, genre = ch.genre
                        )
                    }
                        channelDao.replaceByPlaylist(playlistId, entities)
                        AppLogger.instance.info("fullSync: saved ${entities.size} channels for playlist $playlistId from API")
                    }
                }
            } else if (apiResp.isSuccessful) {
                AppLogger.instance.error("fullSync: server returned success=false")
            } else {
                // This only logs; the fallback download below still runs.
                AppLogger.instance.error("fullSync: API HTTP ${apiResp.code()} — will try direct M3U download")
            }

            // Download playlists directly unless the API channels cover every playlist
            val allPlaylists = playlists.ifEmpty { playlistDao.getAll().map { it.toDomain() } }
            // Falling back to stored playlists when the server gave none means a failed API call
            // still refreshes what is already in the DB.
            if (allPlaylists.isNotEmpty()) {
                // True only if every playlist has at least one API channel: playlists 1 and 2 with
                // channels only for 1 give false, and then all active playlists are refreshed,
                // including 1.
                val channelsCoverAll = apiChannels != null && apiChannels.isNotEmpty() &&
                    allPlaylists.all { pl -> apiChannels.any { it.playlistId == pl.id } }

                if (!channelsCoverAll) {
                    val activePlaylists = allPlaylists.filter { it.isActive }
                    // One extra step is reserved for the final "Sync complete" message.
                    val totalSteps = activePlaylists.size + 1

                    progressFlow.emit(SyncProgress(total = totalSteps, message = "Downloading playlists..."))

                    // coroutineScope waits for every download before moving on; each branch
                    // catches its own exception, so one failing playlist doesn't cancel the
                    // others.
                    coroutineScope {
                        activePlaylists.mapIndexed { i, playlist ->
                            async {
                                // i is zero-based, so the first of two shows 1/3; the last step is "Sync complete".
                                progressFlow.emit(SyncProgress(i + 1, totalSteps, "Downloading ${playlist.name}..."))
                                // Both types go through the same refreshPlaylist call; the
                                // branches differ only in log text.
                                when (playlist.type) {
                                    PlaylistType.M3U -> {
                                        try {
                                            AppLogger.instance.info("fullSync: downloading M3U for playlist ${playlist.id}")
                                            playlistRepository.refreshPlaylist(playlist.id)
                                            AppLogger.instance.info("fullSync: M3U done for playlist ${playlist.id}")
                                        } catch (e: Exception) {
                                            AppLogger.instance.error("fullSync: M3U failed playlist ${playlist.id}", e)
                                        }
                                    }
                                    PlaylistType.XTREAM -> {
                                        try {
                                            AppLogger.instance.info("fullSync: downloading Xtream for playlist ${playlist.id}")
                                            playlistRepository.refreshPlaylist(playlist.id)
                                            AppLogger.instance.info("fullSync: Xtream done for playlist ${playlist.id}")
                                        } catch (e: Exception) {
                                            AppLogger.instance.error("fullSync: Xtream failed playlist ${playlist.id}", e)
                                        }
                                    }
                                }
                            }
                        }.awaitAll()
                    }
                }
            }

            // Counts all channels in the DB, not only those written by this sync.
            val channelCount = channelDao.getTotalCount()
            // The final message sets step equal to total, for example 3/3 when there are two
            // playlists.
            progressFlow.emit(SyncProgress(allPlaylists.size + 1, allPlaylists.size + 1, "Sync complete — $channelCount channels"))
            AppLogger.instance.info("fullSync: done, $channelCount channels in DB")

            // Translate channels in the background (fire-and-forget) so the sync isn't blocked
            val appLanguage = appPreferences.getAppLanguage()
            // Translation runs when the app language is "ar", or when it is anything other than
            // "en" and the device locale is Arabic.
            if (appLanguage == "ar" || (appLanguage != "en" && Locale.getDefault().language == "ar")) {
                // Launched outside this call's scope, so fullSync returns and releases the mutex
                // without waiting, and translation may still be running afterwards.
                GlobalScope.launch {
                    translateAllChannels()
                }
            }

            // The sync time is recorded only when the server returned playlists, so a run that
            // fell back to stored playlists doesn't open the 24-hour skip window.
            if (playlists.isNotEmpty()) {
                appPreferences.setLastSyncTime()
            }
            SyncResult(
                success = true,
                settings = settings,
                playlists = playlists,
                commands = commands,
                appVersion = appVersion
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being reported as a sync error; the
            // finally still unlocks.
            throw e
        } catch (e: Exception) {
            // The error text reaches collectors and, through replay, stays the latest value until
            // the next emit.
            progressFlow.emit(SyncProgress(message = "Sync error: ${e.message}"))
            AppLogger.instance.error("fullSync failed", e)
            SyncResult(success = false)
        } finally {
            syncMutex.unlock()
        }
    }

    /**
     * Polls only pending commands, with the same RemoteCommand mapping as heartbeat and fullSync
     * and an empty list on every failure path.
     */
    override suspend fun syncCommands(): List<RemoteCommand> {
        val token = appPreferences.getDeviceToken() ?: return emptyList()
        return try {
            val resp = backendApi.syncCommands(mapOf("device_token" to token))
            if (resp.isSuccessful) {
                // A missing "pending_commands" gives an empty list.
                val commands = resp.body()?.pendingCommands ?: emptyList()
                commands.map { cmd ->
                    RemoteCommand(
                        id = cmd.id,
                        command = cmd.command,
                        payload = cmd.payload
                    )
                }
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            AppLogger.instance.error("syncCommands failed", e)
            emptyList()
        }
    }

    /**
     * Field-by-field copy; the data's name becomes hotelName.
     */
    private fun HotelData.mapHotel() = Hotel(
        hotelName = name,
        welcomeEn = welcomeEn,
        welcomeAr = welcomeAr,
        logoUrl = logoUrl,
        customBackgroundUrl = customBackgroundUrl,
        tickerEnabled = tickerEnabled,
        tickerTextEn = tickerTextEn,
        tickerTextAr = tickerTextAr,
        tickerDirection = tickerDirection,
        tickerSpeed = tickerSpeed,
        tickerColor = tickerColor,
        tickerBgColor = tickerBgColor,
        logoOverlayEnabled = logoOverlayEnabled,
        logoOverlayUrl = logoOverlayUrl,
        logoOverlayPosition = logoOverlayPosition,
        logoOverlaySize = logoOverlaySize,
        adminPin = adminPin
    )

    /**
     * The type match ignores case, so "Xtream" or "XTREAM" give XTREAM, and any other string,
     * including "m3u8", gives M3U.
     */
    private fun PlaylistData.mapPlaylist() = Playlist(
        id = id,
        hotelId = 0,
        name = name,
        type = if (type.lowercase() == "xtream") PlaylistType.XTREAM else PlaylistType.M3U,
        url = url,
        username = username,
        password = password,
        epgUrl = epgUrl,
        expiresAt = expiresAt,
        isActive = true
    )

    /**
     * Arguments are positional, so their order must match saveSettings' parameter order exactly.
     */
    private suspend fun saveHotel(hotel: Hotel) {
        appPreferences.saveSettings(
            hotel.hotelName, hotel.welcomeEn, hotel.welcomeAr, hotel.logoUrl,
            hotel.customBackgroundUrl, hotel.tickerEnabled, hotel.tickerTextEn, hotel.tickerTextAr,
            hotel.tickerDirection, hotel.tickerSpeed, hotel.tickerColor, hotel.tickerBgColor,
            hotel.logoOverlayEnabled, hotel.logoOverlayUrl, hotel.logoOverlayPosition, hotel.logoOverlaySize,
            hotel.adminPin
        )
    }

    /**
     * sortOrder is not set here; fullSync assigns it afterwards with copy. The type goes back to
     * lowercase strings, which mapPlaylist reads back as the same type.
     */
    private fun Playlist.toPlaylistEntity() = PlaylistEntity(
        id = id,
        hotelId = hotelId,
        name = name,
        type = when (type) {
            PlaylistType.M3U -> "m3u"
            PlaylistType.XTREAM -> "xtream"
        },
        url = url,
        username = username,
        password = password,
        epgUrl = epgUrl,
        expiresAt = expiresAt,
        isActive = isActive
    )

    /**
     * Sends distinct channel names and categories to the translate endpoint, then passes each
     * original with its translation to the DAO. Errors are logged and dropped, because nothing
     * awaits this call.
     */
    private suspend fun translateAllChannels() {
        try {
            val allChannels = channelDao.getAll()
            if (allChannels.isEmpty()) {
                AppLogger.instance.warn("translateAllChannels: no channels in DB")
                return
            }

            // Names are deduplicated before blank ones are dropped, and only the first 1000 are
            // sent, so any beyond that stay untranslated; categories are sent without a cap.
            val names = allChannels.map { it.name }.distinct().filter { it.isNotBlank() }
            val categories = allChannels.mapNotNull { it.category }.distinct().filter { it.isNotBlank() }

            AppLogger.instance.info("translateAllChannels: ${allChannels.size} total, ${names.size} unique names, ${categories.size} categories")

            val translatedNames = if (names.isNotEmpty()) {
                val r = backendApi.translate(
                    TranslateRequest(texts = names.take(1000))
                )
                AppLogger.instance.info("translate names API: HTTP ${r.code()}, success=${r.isSuccessful}")
                if (r.isSuccessful) {
                    val body = r.body()
                    AppLogger.instance.info("translate names API body: success=${body?.success}, translations=${body?.translations?.size}")
                    body?.translations ?: emptyList()
                } else {
                    AppLogger.instance.error("translate names API failed: HTTP ${r.code()} ${r.message()}")
                    emptyList()
                }
            } else emptyList()

            val translatedCategories = if (categories.isNotEmpty()) {
                val r = backendApi.translate(
                    TranslateRequest(texts = categories)
                )
                AppLogger.instance.info("translate categories API: HTTP ${r.code()}, success=${r.isSuccessful}")
                if (r.isSuccessful) {
                    val body = r.body()
                    AppLogger.instance.info("translate categories API body: success=${body?.success}, translations=${body?.translations?.size}")
                    body?.translations ?: emptyList()
                } else {
                    AppLogger.instance.error("translate categories API failed: HTTP ${r.code()} ${r.message()}")
                    emptyList()
                }
            } else emptyList()

            AppLogger.instance.info("translateAllChannels: got ${translatedNames.size} name translations, ${translatedCategories.size} category translations")

            // Translations are matched to inputs by position: with names [a, b, c] and two
            // translations back, only a and b are mapped and c is left unchanged.
            val nameMap = names.take(translatedNames.size).zip(translatedNames).toMap()
            val categoryMap = categories.take(translatedCategories.size).zip(translatedCategories).toMap()

            var namesUpdated = 0
            for ((original, translated) in nameMap) {
                // Each distinct name is passed once; the counter counts these calls, not changed
                // rows.
                channelDao.updateNameAr(original, translated)
                namesUpdated++
            }

            var catsUpdated = 0
            for ((original, translated) in categoryMap) {
                channelDao.updateCategoryAr(original, translated)
                catsUpdated++
            }

            AppLogger.instance.info("translateAllChannels: updated $namesUpdated names, $catsUpdated categories")
        } catch (e: Exception) {
            AppLogger.instance.error("Background translation failed", e)
        }
    }
}
