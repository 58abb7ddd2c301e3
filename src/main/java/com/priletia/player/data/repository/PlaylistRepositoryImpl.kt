/*
 * Refreshes a stored playlist by building its download URL, fetching and parsing the M3U text, and
 * replacing that playlist's channel rows only when the content has changed. refreshPlaylist drives
 * the flow. buildPlaylistUrl picks the URL by playlist type. parseM3uWithHash downloads on the IO
 * dispatcher and returns the channels plus an MD5 hex digest of the raw bytes, and that digest is
 * compared with the one saved in AppPreferences. The saved hash is written only after
 * channelDao.replaceByPlaylist succeeds, so a failed write leaves the old hash and the next
 * refresh tries again. The last three methods read playlists from PlaylistDao.
 */
package com.priletia.player.data.repository

import android.app.Application
import com.priletia.player.core.AppLogger
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.dao.ChannelDao
import com.priletia.player.data.local.db.dao.PlaylistDao
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.local.db.entity.PlaylistEntity
import com.priletia.player.domain.usecase.playlist.M3uParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.DigestInputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Channel
import app.model.ChannelKind
import app.data.source.PlaylistSource

public class PlaylistRepositoryImpl(
    private val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    private val appPreferences: AppPreferences,
    private val application: Application
) : PlaylistSource {

    override suspend fun refreshPlaylist(playlistId: Int) {
        // A playlist id with no row returns silently, without logging.
        val playlist = playlistDao.getById(playlistId) ?: return
        val url = buildPlaylistUrl(playlist) ?: run {
            AppLogger.warn("Cannot refresh playlist ${playlist.name}: no resolvable URL")
            return
        }
        try {
            AppLogger.info("Refreshing playlist: ${playlist.name} (type=${playlist.type}) from ${redactCredentials(url)}")
            // Caps parsed channels at 50 when the app runs under one particular package name;
            // every other package parses without a cap.
            val maxChannels = if (application.packageName == "com.warif.player") 50 else Int.MAX_VALUE
            val downloadStart = System.currentTimeMillis()
            // resolveCover is passed as true here, while parseM3uWithHash defaults it to false.
            var result = parseM3uWithHash(url, maxChannels = maxChannels, resolveCover = true)
            // Retry with the /playlist/channels endpoint when /playlist yields no channels
            if (result.channels.isEmpty() && url.endsWith("/playlist")) {
                // For example, ".../playlist" becomes ".../playlist/channels". The retry's result
                // replaces the first one, including its hash.
                val altUrl = "$url/channels"
                AppLogger.info("Retrying with ${redactCredentials(altUrl)}")
                result = parseM3uWithHash(altUrl, maxChannels = maxChannels, resolveCover = true)
            }
            val channels = result.channels
            val newHash = result.hash
            val downloadMs = System.currentTimeMillis() - downloadStart
            AppLogger.info("M3U download for ${playlist.name}: ${channels.size} channels in ${downloadMs}ms (hash=$newHash)")
            // parseM3uWithHash returns an empty list on HTTP errors and exceptions, so this guard
            // keeps a failed download from wiping the stored channels.
            if (channels.isEmpty()) {
                AppLogger.warn("Skipping DB update for ${playlist.name}: parsed 0 channels — M3U download may have failed or URL is unreachable")
                return
            }
            val existingHash = appPreferences.getSyncHash(playlistId)
            // Failed downloads return an empty hash but are already stopped by the empty-list
            // check above, so only a computed digest reaches this comparison.
            if (newHash == existingHash) {
                AppLogger.info("Skipping DB write for ${playlist.name}: content unchanged (hash=$newHash)")
                return
            }
            // The list index becomes sortOrder, which keeps the M3U order. MOVIE and SERIES map to
            // their own strings, and every other kind is stored as "live".
            val entities = channels.mapIndexed { index, channel ->
                ChannelEntity(
                    playlistId = playlistId,
                    name = channel.name,
                    number = channel.number,
                    logo = channel.logo,
                    category = channel.category,
                    streamUrl = channel.streamUrl,
                    channelId = channel.channelId,
                    streamType = when (channel.streamType) {
                        ChannelKind.MOVIE -> "movie"
                        ChannelKind.SERIES -> "series"
                        else -> "live"
                    },
                    sortOrder = index,
                    seriesId = channel.seriesId,
                    seasonNumber = channel.seasonNumber,
                    episodeNumber = channel.episodeNumber,
                    catchupDays = channel.catchupDays
                )
            }
            channelDao.replaceByPlaylist(playlistId, entities)
            appPreferences.setSyncHash(playlistId, newHash)
            AppLogger.info("Playlist ${playlist.name} refreshed: ${channels.size} channels (hash=$newHash)")
        } catch (e: Exception) {
            // The exception is logged and swallowed, so callers get no signal that the refresh
            // failed.
            AppLogger.error("Refresh failed for playlist ${playlist.name}", e)
        }
    }

    public data class ParseResult(public val channels: List<Channel>, public val hash: String)

    public fun buildPlaylistUrl(playlist: PlaylistEntity): String? = when {
        playlist.type == "m3u" && playlist.url != null -> {
            val url = playlist.url!!
            // Upgrade type=m3u to type=m3u_plus unless it is already present
            if (!url.contains("type=m3u_plus")) {
                // The regex matches type=m3u only when "&" or the end of the string follows it.
                // For example, "...&type=m3u&output=ts" becomes "...&type=m3u_plus&output=ts". A
                // URL without type=m3u is returned unchanged.
                url.replace(Regex("type=m3u(&|$)"), "type=m3u_plus$1")
            } else {
                url
            }
        }
        playlist.type == "xtream" -> {
            val base = playlist.url
            val user = playlist.username
            val pass = playlist.password
            when {
                base != null && user != null && pass != null -> {
                    "${base}${if (base.endsWith("/")) "" else "/"}get.php?username=${URLEncoder.encode(user, "UTF-8")}&password=${URLEncoder.encode(pass, "UTF-8")}&type=m3u_plus"
                }
                // With a URL but incomplete credentials, the stored URL is used as it stands.
                base != null -> base
                else -> {
                    AppLogger.warn("Cannot resolve xtream URL for '${playlist.name}': url=${playlist.url != null}, username=${playlist.username != null}, password=${playlist.password != null}")
                    null
                }
            }
        }
        else -> null
    }

    public suspend fun parseM3uWithHash(url: String, maxChannels: Int = Int.MAX_VALUE, resolveCover: Boolean = false): ParseResult = withContext(Dispatchers.IO) {
        try {
            // A URL that does not open an HTTP connection fails this cast, and the outer catch
            // turns that into an empty result.
            val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                setRequestProperty("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                connectTimeout = 15000
                readTimeout = 15000
                instanceFollowRedirects = true
            }
            val responseCode = connection.responseCode
            // Redirects are followed first, so this is the final response code. Any code other
            // than 200 counts as a failure, including other 2xx codes.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                val errorBody = try {
                    // The error body is cut to 500 characters for the log, and any failure while
                    // reading it yields null.
                    connection.errorStream?.bufferedReader()?.readText()?.take(500)
                } catch (e: Exception) { null }
                AppLogger.warn("M3U download failed for ${redactCredentials(url)}: HTTP $responseCode body=$errorBody")
                connection.disconnect()
                return@withContext ParseResult(emptyList(), "")
            }
            val digest = MessageDigest.getInstance("MD5")
            // The digest updates as bytes pass through the reader, so the stream must be read in
            // full by readText before digest() is called below.
            val reader = DigestInputStream(connection.inputStream, digest).bufferedReader()
            val channels = try {
                M3uParser().parseChannels(reader.readText().lineSequence(), maxChannels, resolveCover)
            } finally {
                reader.close()
                connection.disconnect()
            }
            // Each byte is masked to 0..255 and formatted as two lowercase hex digits, giving a
            // 32-character string.
            val hash = digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
            AppLogger.info("Parsed ${channels.size} channels from M3U: ${redactCredentials(url)} (hash=$hash)")
            ParseResult(channels, hash)
        } catch (e: Exception) {
            AppLogger.error("M3U parse failed for ${redactCredentials(url)}", e)
            ParseResult(emptyList(), "")
        }
    }

    // Masks the password query parameter so credentials do not reach the log
    private fun redactCredentials(url: String): String =
        url.replace(Regex("(password=)[^&]*"), "$1***")

    public suspend fun getActivePlaylists() = playlistDao.getActive().map { it.toDomain() }

    public suspend fun getPlaylistById(id: Int) = playlistDao.getById(id)?.toDomain()

    public suspend fun getPlaylists() = playlistDao.getAll().map { it.toDomain() }
}
