/*
 * Each row is one playlist entry, and streamType marks it as a live channel, a movie or a series
 * episode, with "live" as the default. Episodes point to their series through seriesId. Movies
 * carry cover, description, year, rating and genre.
 */
package com.priletia.player.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isFavorite changes only through toggleFavorite. nameAr and categoryAr start as null and are
 * later filled by updateNameAr and updateCategoryAr, which only write to rows where the value is
 * still null. The sortOrder default of 0 places unordered rows first.
 */
@Entity
data class ChannelEntity(
    @PrimaryKey
    val id: Int = 0,

    @ColumnInfo
    val playlistId: Int,

    @ColumnInfo
    val channelId: String?,

    @ColumnInfo
    val number: Int? = null,

    val name: String,

    val logo: String?,

    @ColumnInfo
    val streamUrl: String,

    val category: String?,

    @ColumnInfo
    val streamType: String = "live",

    @ColumnInfo
    val isFavorite: Boolean = false,

    // ── Series/Episode specific ──────────────────────────────
    @ColumnInfo
    val seriesId: String? = null,     // الحلقة تنتمي لمسلسل معين

    @ColumnInfo
    val seasonNumber: Int? = null,

    @ColumnInfo
    val episodeNumber: Int? = null,

    // ── Parental Control ─────────────────────────────────────
    @ColumnInfo
    val isParentalLocked: Boolean = false,

    // ── TMDB ID ──────────────────────────────────────────────
    @ColumnInfo
    val tmdbId: String? = null,

    // ── Channel Order ────────────────────────────────────────
    @ColumnInfo
    val sortOrder: Int = 0,

    // ── Catchup ──────────────────────────────────────────────
    @ColumnInfo
    val catchupDays: Int = 0,

    // ── Arabic Channel Name ──────────────────────────────────
    @ColumnInfo
    val nameAr: String? = null,

    @ColumnInfo
    val categoryAr: String? = null,

    // ── VOD Metadata ─────────────────────────────────────────
    @ColumnInfo
    val coverUrl: String? = null,     // صورة غلاف الفيلم
    val description: String? = null,  // وصف الفيلم
    val year: String? = null,         // سنة الإنتاج
    val rating: String? = null,       // التقييم
    val genre: String? = null         // التصنيف
)
