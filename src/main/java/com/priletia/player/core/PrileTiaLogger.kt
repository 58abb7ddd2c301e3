package com.priletia.player.core

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The name most of the app logs through. */
typealias AppLogger = PrileTiaLogger

object PrileTiaLogger {
    val instance: PrileTiaLogger get() = this

    /**
     * SupervisorJob keeps one failed log coroutine from cancelling the scope for later entries.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val buffer = mutableListOf<LogEntry>()

    fun info(message: String, tag: String = "PrileTia") = enqueue("INFO", tag, message, null)
    fun warn(message: String, tag: String = "PrileTia") = enqueue("WARN", tag, message, null)
    fun debug(message: String, tag: String = "PrileTia") = enqueue("DEBUG", tag, message, null)
    fun error(message: String, throwable: Throwable? = null, tag: String = "PrileTia") = enqueue("ERROR", tag, message, throwable)
    fun log(message: String, tag: String = "PrileTia") = debug(message, tag)
    fun logError(message: String, throwable: Throwable? = null) = error(message, throwable)

    // Records the entry and writes it to logcat off the caller's thread.
    private fun enqueue(level: String, tag: String, message: String, throwable: Throwable?) {
        // Each call launches separately on a pooled dispatcher, so buffer and logcat order may
        // differ from call order.
        scope.launch {
            // The timestamp is taken when this coroutine runs, not at the call.
            val entry = LogEntry(level = level, tag = tag, message = message, throwable = throwable)
            // Locked because these coroutines may run concurrently on several threads. Only the
            // newest 500 entries are kept, so a long session does not grow the list without end.
            synchronized(buffer) {
                buffer += entry
                if (buffer.size > 500) buffer.removeAt(0)
            }
            writeToLogcat(entry)
        }
    }

    private fun writeToLogcat(entry: LogEntry) {
        when (entry.level) {
            "INFO" -> Log.i(entry.tag, entry.message)
            "WARN" -> Log.w(entry.tag, entry.message)
            "DEBUG" -> Log.d(entry.tag, entry.message)
            "ERROR" -> if (entry.throwable != null) Log.e(entry.tag, entry.message, entry.throwable) else Log.e(entry.tag, entry.message)
        }
    }

    data class LogEntry(val level: String, val tag: String, val message: String, val throwable: Throwable?, val timestamp: Long = System.currentTimeMillis())
}
