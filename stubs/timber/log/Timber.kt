// Stand-in for Timber (not served): the Kotlin API the project calls (Timber.w { }, tagged(...),
// and the extensions in Extensions.kt), logging to android.util.Log.
package timber.log

import android.util.Log

/**
 * Writes to android.util.Log. A null tag falls back to this tree's own tag, else to the simple
 * name of the calling class.
 */
open class Tree internal constructor(private val explicitTag: String?) {

    fun isLoggable(priority: Int, tag: String?): Boolean = Log.isLoggable(tagFor(tag), priority)

    fun rawLog(priority: Int, tag: String?, throwable: Throwable?, message: String?) {
        val text = when {
            throwable == null -> message.orEmpty()
            message.isNullOrEmpty() -> Log.getStackTraceString(throwable)
            else -> message + "\n" + Log.getStackTraceString(throwable)
        }
        Log.println(priority, tagFor(tag), text)
    }

    internal fun log(priority: Int, throwable: Throwable?, message: String?) {
        val tag = tagFor(null)
        if (isLoggable(priority, tag)) {
            rawLog(priority, tag, throwable, message)
        }
    }

    private fun tagFor(tag: String?): String = tag ?: explicitTag ?: callerTag()

    private fun callerTag(): String {
        val caller = Throwable().stackTrace.firstOrNull { !it.className.startsWith("timber.log.") }
                ?: return "Timber"
        return caller.className.substringAfterLast('.').substringBefore('$')
    }
}

/**
 * Writes straight to android.util.Log without any planted trees, whereas the real Timber emits
 * nothing until a tree has been planted.
 */
object Timber : Tree(null) {

    fun tagged(tag: String): Tree = Tree(tag)

    fun w(message: String) = log(Log.WARN, null, message)

    fun w(throwable: Throwable?, message: String) = log(Log.WARN, throwable, message)

    fun w(throwable: Throwable? = null, message: () -> String) = warn(throwable, message)

    fun e(message: String) = log(Log.ERROR, null, message)
}
