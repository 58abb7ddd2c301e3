/*
 * Wraps M3U parsing of the given source text as a suspend block that takes a coroutine scope.
 */
package com.priletia.player.data.repository

import kotlinx.coroutines.CoroutineScope
import model.Channel

// parseM3u içinde çalıştırılan suspend blok
class ParseM3uSuspendLambda(
    private val repository: PlaylistRepositoryImpl,
    private val source: String
) : suspend (CoroutineScope) -> List<Channel> {
    /**
     * The scope argument is not used here. Only the channel list from the parse result is
     * returned.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Channel> {
        return repository.parseM3uContent(source).channelList
    }
}
