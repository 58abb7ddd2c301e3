/*
 * Registers the device by running a full sync. It then wraps the synced hotel settings and device
 * token in Success, or turns any failure message into Error.
 */
package com.priletia.player.domain.usecase.sync

import app.model.Hotel
import app.data.source.SyncSource
import kotlin.coroutines.cancellation.CancellationException

class DeviceRegistrationUseCase constructor(
  val syncRepository: SyncSource,
) {
  public suspend operator fun invoke(
    macAddress: String,
    deviceInfo: Map<String, Any?>,
  ): RegistrationResult {
    // Any exception from the sync calls but a cancellation becomes an Error rather than
    // propagating.
    return try {
      syncRepository.fullSync()
      RegistrationResult.Success(
        hotelSettings = syncRepository.syncSettings() ?: Hotel(),
        deviceToken = syncRepository.getDeviceToken() ?: "",
      )
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      RegistrationResult.Error(e.message ?: "Registration failed")
    }
  }
}
