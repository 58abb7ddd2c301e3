/*
 * On activation, selects the channel at this index in the view model unless it is already
 * selected, then always passes its stream URL, which may be null, to the callback.
 */
package com.priletia.player.ui.features.ultimate

import app.model.Channel

internal class ItemSelectAction(private val isSelected: Boolean, private val viewModel: UltimateHomeViewModel, private val index: Int, private val onChannelSelect: (String?) -> Unit, private val channel: Channel) : () -> Unit {
    public override operator fun invoke() {
        if (!isSelected) {
            viewModel.onChannelSelected(index)
        }
        onChannelSelect.invoke(channel.streamUrl)
    }
}
