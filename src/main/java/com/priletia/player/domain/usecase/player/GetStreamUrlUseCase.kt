/*
 * Resolves a channel id to that channel's stream URL, returning null when getChannelById finds no
 * channel.
 */
package com.priletia.player.domain.usecase.player

import app.data.source.DataSource

class GetStreamUrlUseCase constructor(
  val channelRepository: DataSource,
) {
  public suspend operator fun invoke(channelId: Int): String? {
    val channel = channelRepository.getChannelById(channelId) ?: return null
    return channel.streamUrl
  }
}
