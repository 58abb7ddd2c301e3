package com.priletia.player.ui.features.ultimate

import app.model.Channel

internal class ItemSelectAction(isSelected: Boolean, viewModel: UltimateHomeViewModel, index: Int, onChannelSelect: (String?) -> Unit, channel: Channel) : () -> Unit {
    private final val isSelected: Boolean
    private final val viewModel: UltimateHomeViewModel
    private final val index: Int
    private final val onChannelSelect: (String?) -> Unit
    private final val channel: Channel

    init {
        this.isSelected = isSelected
        this.viewModel = viewModel
        this.index = index
        this.onChannelSelect = onChannelSelect
        this.channel = channel
    }

    public override operator fun invoke() {
        // The view model is told only when this row is not already selected, which avoids a
        // repeated selection. The stream URL is passed on every click.
        if (!isSelected) {
            viewModel.onChannelSelected(index)
        }
        // streamUrl is forwarded as is, so the callback must accept null.
        onChannelSelect.invoke(channel.streamUrl)
    }
}
