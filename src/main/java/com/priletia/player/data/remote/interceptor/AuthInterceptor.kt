/*
 * Adds the stored device token as a bearer Authorization header to each outgoing OkHttp request;
 * without a token the request goes out unchanged.
 */
package com.priletia.player.data.remote.interceptor

import com.priletia.player.data.local.datastore.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    private val appPreferences: AppPreferences,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling OkHttp thread until the read ends; a failed read counts as no token.
        val token = runBlocking {
            try {
                appPreferences.getDeviceToken()
            } catch (_: Exception) { null }
        }

        val request = if (token != null) {
            chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        } else {
            chain.request()
        }
        return chain.proceed(request)
    }
}
