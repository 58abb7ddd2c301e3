/*
 * Outcome of device registration: either a device token with hotel settings, or an error message.
 */
package com.priletia.player.domain.usecase.sync

import app.model.Hotel

sealed class RegistrationResult {
  data class Success(
    public val deviceToken: String,
    public val hotelSettings: Hotel,
  ) : RegistrationResult()
  data class Error(
    public val message: String,
  ) : RegistrationResult()
}
