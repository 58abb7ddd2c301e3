package com.priletia.player.domain.usecase.player

import model.Channel
import app.data.source.DataSource

class ResumePlaybackUseCase constructor(
  val channelRepository: DataSource,
) {
  /**
   * Resumes the first channel from getHistory(); null when the list is empty.
   */
  public suspend operator fun invoke(): Channel? = channelRepository.getHistory().firstOrNull()
}
