// Stand-in for Fabric (crash-report service, not served): Fabric.with logs the kits it is
// handed; nothing is sent anywhere.
package io.fabric.sdk.android

import android.content.Context
import android.util.Log

class Fabric private constructor(val context: Context, val kits: List<Kit>) {

    companion object {
        private const val TAG = "Fabric"

        /**
         * Kits are kept and logged, not initialized as Fabric.with does.
         */
        @JvmStatic
        fun with(context: Context, vararg kits: Kit): Fabric {
            Log.i(TAG, "Initialized with kits " + kits.joinToString { it.identifier })
            return Fabric(context.applicationContext ?: context, kits.toList())
        }
    }
}
