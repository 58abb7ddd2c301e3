package com.priletia.player.data.remote.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptor : Interceptor {
    companion object {
        private fun log(message: String) {
            Log.d("PrileTia-HTTP", message)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A fresh logger is built for every request. HEADERS level logs no request or response
        // bodies, which carry passwords, passcodes and device tokens; the Authorization header
        // value is masked.
        val logging = HttpLoggingInterceptor { message ->
            log(message)
        }
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // Keep the bearer token out of the log output
        logging.redactHeader("Authorization")
        return logging.intercept(chain)
    }
}
