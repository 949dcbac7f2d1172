/*
 * Keeps one in-memory instance per model class and id, stored as JSON strings in a private
 * SharedPreferences file. load looks in the cache, then in stored JSON, then builds a new
 * instance; CachedModel.cache and cacheAsync push the instance to its LiveData and write it back.
 * Kotlin runs the initializers from top to bottom, so cache has to be declared before the init
 * block that fills it.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import lanrozo.app.App
import lanrozo.app.appdata.sharedpref.models.AppContextSPData
import lanrozo.app.appdata.sharedpref.models.ProfileSPData
import lanrozo.app.util.GeneralUtil

import java.lang.reflect.Constructor

object AppDataProvider {

	private val prefs: SharedPreferences = App.instance
		.getSharedPreferences("appdataspfm", Context.MODE_PRIVATE)

	/**
	 * Because every load of the same class and id returns this one shared object, a change made
	 * through one reference is seen through all of them.
	 */
	private val cache: MutableMap<String, CachedModel> = mutableMapOf()

	init {

		cache[keyFor(AppContextSPData::class.java, "UserContext")] =
			load(AppContextSPData::class.java, "UserContext")

		cache[keyFor(ProfileSPData::class.java, "ProfileSPData")] =
			load(ProfileSPData::class.java, "ProfileSPData")

	}

	/**
	 * For example, ProfileSPData with the id "ProfileSPData" gives the fully qualified class name,
	 * then an underscore, then "ProfileSPData".
	 */
	private fun<T: CachedModel> keyFor(tClass: Class<T>, id: String): String{

		return "${tClass.name}_${id}"
	}

	private fun<T: CachedModel>write(data: T, synchronous: Boolean){

		val preferencesEditor = prefs.edit()

		preferencesEditor.putString(keyFor(data.javaClass, data.id),
			GeneralUtil.gson.toJson(data))

		// commit writes before it returns, while apply returns at once and writes in the
		// background.
		if(synchronous)
			preferencesEditor.commit()
		else
			preferencesEditor.apply()
	}

	/**
	 * Runs after init, so this is a cache hit that returns the instance init already stored.
	 */
	val userContext: AppContextSPData = load(AppContextSPData::class.java, "UserContext")

	fun<T: CachedModel> load(tClass: Class<T>, id: String): T{

		val key = keyFor(tClass, id)

		val cachedModel = cache[key] as T?

		if(cachedModel != null){
			return cachedModel
		}
		else
		{

			val json = prefs.getString(key, "")

			val model: T = if(json.isNullOrEmpty()){

				// Nothing stored yet: build a fresh instance, preferring the (String id) constructor.
				try{

					val constructor: Constructor<T> = tClass.getDeclaredConstructor(String::class.java)
					constructor.newInstance(id)

				} catch (e: Throwable){

					// Reached when there is no (String) constructor; a no-argument constructor
					// must exist instead.
					tClass.newInstance()
				}

			} else {

				GeneralUtil.gson.fromJson(json, tClass)
			}

			cache[key] = model

			return model
		}
	}

	val profile: ProfileSPData = load(ProfileSPData::class.java, "ProfileSPData")

	/**
	 * The LiveData is set before the write, and setValue has to run on the main thread; subclasses
	 * that don't override liveDataObject get only the write.
	 */
	abstract class CachedModel(val id: String){

		open fun cache(){

			if(liveDataObject != null)
				liveDataObject!!.value = this@CachedModel
			AppDataProvider.write(this@CachedModel, true)
		}

		open fun cacheAsync(){

			if(liveDataObject != null)
				liveDataObject!!.value = this@CachedModel
			AppDataProvider.write(this@CachedModel, false)
		}

		open val liveDataObject: MutableLiveData<CachedModel>?
			get() = null
	}
}
