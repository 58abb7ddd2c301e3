/*
 * The final full-sync step only calls translateAllChannelsFrom on the repository.
 */
package com.priletia.player.data.repository

internal suspend fun fullSyncTail(repo: SyncRepositoryImpl) {
    repo.translateAllChannelsFrom()
}
