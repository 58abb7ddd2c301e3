/*
 * One programme guide entry, linked to a channel through its Int channelId.
 */
package app.model

data class EpgProgram(
    val id: Int,
    val channelId: Int,
    val title: String,
    val description: String?,
    val startTime: Long,
    val endTime: Long,
    val isNow: Boolean
)
