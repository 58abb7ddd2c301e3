/*
 * Room row for one playlist source tied to a hotelId, holding its URL, credentials and EPG link,
 * and converting itself into the domain Playlist.
 */
package com.priletia.player.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.Playlist
import app.model.PlaylistType

@Entity
data class PlaylistEntity(
    @PrimaryKey val id: Int = 0,
    @ColumnInfo val hotelId: Int,
    val name: String,
    val type: String = "m3u",
    val url: String?,
    val username: String?,
    val password: String?,
    @ColumnInfo val epgUrl: String?,
    @ColumnInfo val expiresAt: String? = null,
    @ColumnInfo val isActive: Boolean = true,
    @ColumnInfo val parentalCategories: String? = null,
    @ColumnInfo val sortOrder: Int = 0
) {
    /**
     * The type is matched case-insensitively: "xtream" or "XTREAM" gives XTREAM, and any other
     * string, including the default "m3u", gives M3U; parentalCategories and sortOrder are not
     * passed to Playlist.
     */
    fun toDomain(): Playlist = Playlist(
        id = id,
        hotelId = hotelId,
        name = name,
        type = if (type.lowercase() == "xtream") PlaylistType.XTREAM else PlaylistType.M3U,
        url = url,
        username = username,
        password = password,
        epgUrl = epgUrl,
        expiresAt = expiresAt,
        isActive = isActive
    )
}
