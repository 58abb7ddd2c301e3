/*
 * Wraps a flow of channel rows. Each emitted list is mapped with the repository's toChannelItem
 * extension and then passed downstream.
 */
package com.priletia.player.data.repository

import com.priletia.player.data.local.db.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Channel

class ObserveAllChannelsFlow(
    private val upstream: Flow<List<ChannelEntity>>,
    private val mapper: ChannelRepositoryImpl
) : Flow<List<Channel>> {
    override suspend fun collect(collector: FlowCollector<List<Channel>>) {
        // Locked channels are dropped after mapping, so an emitted list can be shorter than the
        // row list it came from.
        upstream.collect { entities ->
            collector.emit(entities.map { mapper.run { it.toChannelItem() } }.filter { !it.isLocked })
        }
    }
}
