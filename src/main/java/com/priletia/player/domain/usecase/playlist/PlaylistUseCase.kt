package com.priletia.player.domain.usecase.playlist

import app.data.source.CountSource

class PlaylistUseCase constructor(
  val playlistRepository: CountSource,
)
