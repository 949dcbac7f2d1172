// Stand-in for the SPreferences library (not served): SharedPreferences read and written through property delegates.
package dev.fatihdogan.android.spreferences

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/** Each delegated property is stored under its own name in the preferences file [name]. */
open class SPreferences(context: Context, name: String, private val saveMode: SaveMode) {

    enum class SaveMode { COMMIT, APPLY }

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun save(edit: SharedPreferences.Editor.() -> Unit) {
        val editor = preferences.edit().apply(edit)
        if (saveMode == SaveMode.COMMIT) editor.commit() else editor.apply()
    }

    class Pref<T> internal constructor(
        private val default: T,
        private val read: SharedPreferences.(String, T) -> T,
        private val write: SharedPreferences.Editor.(String, T) -> Unit
    ) {
        internal fun get(owner: SPreferences, key: String): T = owner.preferences.read(key, default)
        internal fun set(owner: SPreferences, key: String, value: T) = owner.save { write(key, value) }

        operator fun getValue(thisRef: SPreferences, property: KProperty<*>): T = get(thisRef, property.name)
        operator fun setValue(thisRef: SPreferences, property: KProperty<*>, value: T) = set(thisRef, property.name, value)
    }

    /** A map property: each entry is stored as "<property>_<key>". */
    class MapPref<T> internal constructor(private val entry: Pref<T>) {
        operator fun getValue(thisRef: SPreferences, property: KProperty<*>) = Entries(thisRef, property.name, entry)
    }

    class Entries<T> internal constructor(private val owner: SPreferences, private val name: String, private val entry: Pref<T>) {
        operator fun get(key: String): T = entry.get(owner, "${name}_$key")
        operator fun set(key: String, value: T) = entry.set(owner, "${name}_$key", value)
    }

    companion object {
        fun intPref(default: Int) = Pref(default, { k, d -> getInt(k, d) }, { k, v -> putInt(k, v) })
        fun longPref(default: Long = 0L) = Pref(default, { k, d -> getLong(k, d) }, { k, v -> putLong(k, v) })
        fun stringPref(default: String) = Pref(default, { k, d -> getString(k, d) ?: d }, { k, v -> putString(k, v) })
        fun <T> mapPref(entry: Pref<T>) = MapPref(entry)
    }
}
