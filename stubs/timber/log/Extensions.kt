// Stand-in for Timber (not served): the Kotlin extension functions timber.log.debug / warn /
// error, which build the message only when the priority is loggable.
package timber.log

import android.util.Log

inline fun Tree.debug(throwable: Throwable? = null, message: () -> String) =
        logIfLoggable(Log.DEBUG, throwable, message)

inline fun Tree.warn(throwable: Throwable? = null, message: () -> String) =
        logIfLoggable(Log.WARN, throwable, message)

inline fun Tree.error(throwable: Throwable? = null, message: () -> String) =
        logIfLoggable(Log.ERROR, throwable, message)

@PublishedApi
internal inline fun Tree.logIfLoggable(priority: Int, throwable: Throwable?, message: () -> String) {
    if (isLoggable(priority, null)) {
        rawLog(priority, null, throwable, message())
    }
}
