/*
 * Holds a PlaylistSource as the public playlistRepository property and declares no operations.
 */
package com.priletia.player.domain.usecase.playlist

import app.data.source.PlaylistSource

class PlaylistUseCase constructor(
  val playlistRepository: PlaylistSource,
)
