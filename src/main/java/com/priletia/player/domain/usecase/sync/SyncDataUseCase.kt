/*
 * Holds a SyncSource as the public syncRepository property and declares no operations.
 */
package com.priletia.player.domain.usecase.sync

import app.data.source.SyncSource

class SyncDataUseCase constructor(
  val syncRepository: SyncSource,
)
