/*
 * Holds session state: access and refresh tokens and a tutorial flag in one preferences file, a
 * generated device id in a second file, and a lazily built Room database whose DAO it hands out.
 * Logout first clears the tokens file and all database tables inside an io coroutine, then
 * switches to the main dispatcher to open the auth screen as a fresh task. The device id lives in
 * a separate file, so it survives clear() and logout.
 */
package com.fenretor.core_repository

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.room.Room
import com.fenretor.core_database.ProductDao
import com.fenretor.core_database.ProductDatabase
import com.fenretor.utils.Reachability
import com.fenretor.utils.TokenProvider
import com.fenretor.utils.extensions.io
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import timber.log.Timber

class Accessor(private val context: Context) : TokenProvider, Reachability {

    private val pref get() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val uuidPref get() = context.getSharedPreferences(TOKEN, Context.MODE_PRIVATE)

    /**
     * The id is generated once and stored. Later reads return the stored value, so it stays the
     * same across launches and logouts.
     */
    private val deviceId: String
        get() {
            val id = uuidPref.getString(UUID, null)

            if (id != null) {
                return id
            }

            val uuid = java.util.UUID.randomUUID().toString()

            uuidPref.edit {
                putString(UUID, uuid)
            }

            return uuid
        }

    /**
     * Built on first use by dao() or dropDatabase(). The destructive fallback discards all data
     * when the schema version changes and no migration is given.
     */
    private val db by lazy {
        Room.databaseBuilder(context, ProductDatabase::class.java, "WOW")
            .fallbackToDestructiveMigration()
            .build()
    }

    override fun deviceId(): String {
        return deviceId
    }

    /**
     * Reads as an empty string when nothing is stored, so callers must test for emptiness rather
     * than null.
     */
    override var token: String get() {
        return pref.getString(TOKEN, null) ?: ""
    }

    set(token) {
        pref.edit {
            putString(TOKEN, token)
        }
    }

    /**
     * Like token, this gives an empty string after clear() or before the first write.
     */
    override var refreshToken: String get() {
        return pref.getString(REFRESH, null) ?: ""
    }

    set(token) {
        pref.edit {
            putString(REFRESH, token)
        }
    }

    /**
     * Defaults to true when unset, which includes right after clear().
     */
    var hadTutorial: Boolean
        get() {
            return pref.getBoolean(TUTORIAL, true)
        }
        set(had) {
            pref.edit {
                putBoolean(TUTORIAL, had)
            }
        }

    internal fun dropDatabase() {
        db.clearAllTables()
    }

    fun clear() {
        pref.edit {
            clear()
        }
    }

    fun dao(): ProductDao = db.getDao()

    override fun logout(notify: Boolean) {
        GlobalScope.io {
            Timber.w("Logout !!!")
            clear()
            dropDatabase()

            withContext(Dispatchers.Main) {
                Timber.w("Jumped to UI")
                // Loaded by class name at runtime, so Class.forName throws ClassNotFoundException
                // if that class is not on the classpath.
                val auth = Intent(context, Class.forName("com.fenretor.auth.AuthActivity"))
                // NEW_TASK is needed to start an activity from a non-Activity context. Combined
                // with CLEAR_TASK, it replaces the existing task, so Back cannot return to screens
                // opened before logout.
                auth.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(auth)
            }
        }
    }

    override val isOnline: Boolean get() {
        // Gives false when the service or the active network is unavailable.
        return ContextCompat.getSystemService(context, ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected ?: false
    }

    companion object {
        private const val PREFS = "prefs"
        private const val TOKEN = "token"
        private const val REFRESH = "refresh"
        private const val TUTORIAL = "tutorial"
        private const val UUID = "uuid"

        fun create(context: Context) = Accessor(context)
    }
}
