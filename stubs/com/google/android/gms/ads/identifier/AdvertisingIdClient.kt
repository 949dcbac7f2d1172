// Stands in for Google Play services' advertising id client, which needs Play services on the device.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

/**
 * Hands out one random advertising id per device, made on the first call and kept in the app's
 * preferences.
 */
class AdvertisingIdClient {

    class Info(val id: String?)

    companion object {
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info {
            // The id is kept in this app's preferences, so it is lost with the app's data; Play
            // services shares one id across apps.
            val prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE)
            val id = prefs.getString("id", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("id", it).apply()
            }
            return Info(id)
        }
    }
}
