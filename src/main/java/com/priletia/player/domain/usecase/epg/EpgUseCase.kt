/*
 * Holds a DataSource as the public channelRepository property and declares no operations.
 */
package com.priletia.player.domain.usecase.epg

import app.data.source.DataSource

class EpgUseCase constructor(
  val channelRepository: DataSource,
)
