package app.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Playlist(
    val id: Int,
    val hotelId: Int,
    val name: String,
    val type: PlaylistType,
    val url: String?,
    val username: String?,
    val password: String?,
    val epgUrl: String?,
    val expiresAt: String?,
    val isActive: Boolean
) {
    /**
     * Outside the constructor, so equals ignores it; SimpleDateFormat is not thread-safe, so one
     * Playlist's calls must not overlap.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Returns the number of whole days until [expiresAt], never below zero.
     * Returns null if [expiresAt] is null or cannot be parsed.
     */
    fun daysUntilExpiry(): Int? {
        if (expiresAt == null) return null
        return try {
            val date: Date = dateFormat.parse(expiresAt) ?: return null
            val now = Date()
            val diff = date.time - now.time
            // Division truncates: 36 hours ahead gives 1 day.
            val days = (diff / (1000 * 60 * 60 * 24)).toInt()
            // Past dates return 0, like one expiring today.
            days.coerceAtLeast(0)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns true if [expiresAt] is in the past.
     * Returns false when [expiresAt] is null (never expires) or cannot be parsed.
     */
    fun isExpired(): Boolean {
        if (expiresAt == null) return false
        return try {
            val date: Date = dateFormat.parse(expiresAt) ?: return false
            date.before(Date())
        } catch (e: Exception) {
            false
        }
    }
}
