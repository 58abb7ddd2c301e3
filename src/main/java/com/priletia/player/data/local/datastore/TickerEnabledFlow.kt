/*
 * Turns a stream of preferences snapshots into a stream of the ticker flag. It wraps the
 * downstream collector, so collecting this flow collects the upstream and emits one boolean for
 * each snapshot.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.Preferences

class TickerEnabledFlow(private val upstream: kotlinx.coroutines.flow.Flow<Preferences>) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(TickerEnabledCollector(collector))
    }
    /**
     * It emits for every snapshot, so equal consecutive values are passed on without filtering.
     */
    class TickerEnabledCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing value counts as disabled
            downstream.emit(value[AppPreferences.Keys.tickerEnabledKey] ?: false)
        }
    }
}
