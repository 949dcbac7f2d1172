/*
 * Gathers helpers used across the app for hashtag text, locale and country lookup, theme and blur
 * settings, Base64 bitmaps and compact number text. Resource strings resolve through a chain.
 * getStringByName finds an id by name, and getStringForLocale reads it either from the app context
 * or from Resources built per language and kept in resourcesCache. getLocalizedString and
 * getStringsWithPrefix build on that chain. The free AI tool allowance joins remote settings with
 * DimensionUtils: getRemainingDays subtracts the first open day, and
 * updateDeviceFirstOpenTimeIfRequired fills in the server time that day counts from. The theme
 * helpers share the darklightpref key in DimensionUtils.preferences, and the blur objects and the
 * Gson instance are created once, when the object first loads.
 */
package lanrozo.app.util

import a4.Fo.cpGegEPknHyqV

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.database.sqlite.SQLiteConstraintException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.ImageDecoder
import android.graphics.RenderEffect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.format.DateFormat
import android.util.Base64

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.GsonBuilder

import com.bumptech.glide.load.constants.ResourceStrings

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.callables.CallableServices
import lanrozo.app.enums.DarkLightModes
import lanrozo.app.enums.Languages
import lanrozo.app.models.GPTClosedCountryContainer
import lanrozo.app.util.extensions.sha256Hex
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag
import lanrozo.app.util.extensions.toHexString

import i6.yAJ.PWCSvaNzLuBLF

import io.grpc.util.jTKP.bPRHJVXati

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Modifier
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.math.ln
import kotlin.math.pow
import kotlin.random.Random

import kotlinx.coroutines.launch

object GeneralUtil {
    /**
     * Looks up string resources named prefix01, prefix02 and so on, in order, and stops at the
     * first missing one. Gaps end the list early. Numbers from 10 up have no padding, for example
     * prefix10.
     */
    fun getStringsWithPrefix(prefix: String, language: Languages? = null): List<String> {
        // The counter starts at 1, so prefix01 is the first name tried and prefix00 is never read.
        var id = 1
        val list = mutableListOf<String>()
        while (true) {
            val idString = if(id<10) "0$id" else "$id"
            val item = getStringByName(prefix+idString, language)
            if(item==null) {
                break
            }else{
                list.add(item)
                id++
            }
        }
        return list
    }

    /**
     * 62 characters: the lowercase ASCII letters, the uppercase ASCII letters and the digits.
     */
    private val ALPHANUMERIC_CHARS: List<Char> = (('a'..'z') + ('A'..'Z') + ('0'..'9'));

    @JvmStatic
    fun randomAlphanumeric(length: Int): String {
        // Each character is picked with a new java.util.Random from the 62 characters. A length of
        // 0 or less gives an empty string.
        return (1..length)
            .map { ALPHANUMERIC_CHARS[java.util.Random().nextInt(ALPHANUMERIC_CHARS.size)] }
            .joinToString("")
    }

    @JvmStatic
    fun showAlertDialog(message: String, activity: BaseActivity, positiveOption: String? = null, dismissListener: DialogInterface.OnDismissListener? = null) {
        // The label falls back to the localized OK string when none is given.
        val positiveOptionOrDefault = positiveOption ?: activity.getString(R.string.ok)
        val onClickListener = DialogInterface.OnClickListener(::dismissDialogOnPositive)
        AlertDialog.Builder(activity).apply {
            // Attached only when one is passed. A dismiss listener also runs when the dialog is
            // cancelled by back press or an outside tap, not only on the button.
            if (dismissListener != null)
                setOnDismissListener(dismissListener)
            setMessage(message).setPositiveButton(positiveOptionOrDefault, onClickListener).show()
        }
    }

    private fun dismissDialogOnPositive(dialog: DialogInterface, which: Int) {
        // Other button codes are ignored. The dialog only offers the positive button.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
        }
    }

    /**
     * Splits on spaces and on embedded "#", dropping blanks. For example, "#a#b  c" gives [a, b,
     * c]. Blank input gives an empty list.
     */
    @JvmStatic
    fun splitHashtags(listString: String): List<String> {
        // Each space-separated piece goes through stripHashtag and is then split on any remaining
        // # characters. Blanks are dropped at both levels.
        return if(listString.isBlank()) emptyList() else listString.split(" ").map { it.stripHashtag().split("#").filter { it.isNotBlank() }}.flatten().filter{it.isNotBlank()}
    }

    @JvmStatic
    fun joinHashtags(list: List<String>): String {
        // No separator is used, because each item is turned into its own hashtag form before
        // joining.
        return list.joinToString(separator = "") { it.toHashtag() }
    }

    private fun getDeviceLanguage(context: Context): String? {
        return try {
            // Any exception while reading the first locale yields null.
            context.resources?.configuration?.locales?.get(0)?.language
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * When the locale has no country, the language code is returned instead.
     */
    private fun getDeviceCountry(context: Context): String? {
        return try {
            val iso = context.resources?.configuration?.locales?.get(0)?.country
            if (iso == null || iso.isEmpty()) {
                getDeviceLanguage(context)
            } else {
                iso
            }
        } catch (_: Throwable) {
            null
        }
    }

    private fun getNetworkCountryIso2(context: Context): String? {
        return try {
            // A failed lookup or cast is caught and gives null, which lets getCountryIso move on
            // to the next source.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.networkCountryIso
        } catch (_: Throwable) {
            null
        }
    }

    private fun getSimCountryIso2(context: Context): String? {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Same handling as the network lookup. TelephonyManager gives an empty string, not
            // null, when the SIM country is unknown, and getCountryIso then returns that empty
            // string.
            tm.simCountryIso
        } catch (_: Throwable) {
            null
        }
    }

    @JvmStatic
    fun generateUuid(): String {
        // A random version 4 UUID in its 36-character text form.
        return UUID.randomUUID().toString()
    }


    /**
     * The cache is keyed by the language part of the tag only, so "pt-BR" and "pt-PT" share
     * whichever Resources was created first.
     */
    private val resourcesCache = mutableMapOf<String, Resources>()
    /**
     * Entries are created lazily and never evicted. The copied configuration keeps every app
     * setting except the locale.
     */
    private fun getResourcesForLocale(locale: Locale): Resources {
        // For pt-BR this yields pt.
        val textLanguage = locale.toLanguageTag().split("-").let { if(it.isNotEmpty()) it[0] else locale.toLanguageTag() }
        if(resourcesCache[textLanguage]==null){
            val config = Configuration(App.instance.resources.configuration)
            config.setLocale(locale)
            resourcesCache[textLanguage] = App.instance.createConfigurationContext(config).resources
        }
        return resourcesCache[textLanguage]!!
    }

    /**
     * When the requested language matches the app language, the current context is used directly
     * and the cache is not filled.
     */
    fun getStringForLocale(desiredLocale: Locale, id: Int): String {
        val textLanguage = desiredLocale.toLanguageTag().split("-").let { if(it.isNotEmpty()) it[0] else desiredLocale.toLanguageTag() }
        // Only the language parts are compared. Asking for de while the app shows en goes through
        // cached German Resources, while asking for en-GB reads from the app directly.
        val deviceLanguage = getLanguageCode()
        return if (textLanguage != deviceLanguage){
            getResourcesForLocale(desiredLocale).getString(id)
        }else{
            App.instance.getString(id)
        }
    }

    fun hasRemainingDays(): Boolean {
        // True while at least one free day is left.
        return getRemainingDays() > 0
    }

    /**
     * A stored DARK always wins. With DEFAULT, the current system night flag decides, and LIGHT is
     * never dark.
     */
    fun isDarkMode(): Boolean {
        return ((getDarkLightMode() == DarkLightModes.DEFAULT)
                && (App.instance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                || getDarkLightMode() == DarkLightModes.DARK
    }

    /**
     * "all" in the remote list blocks every country. Otherwise the device country is lowercased
     * before the lookup, so the list entries must be lowercase ISO codes.
     */
    fun isCountryAllowed() : Boolean {
        val countries = RemoteConfigParam.GptClosedCountriesParam.readValue() as GPTClosedCountryContainer
        if(countries.list.contains("all")){
            return false
        }else{
            // With no SIM, network or locale country, getCountryIso returns its empty default. A
            // locale without a country contributes its language code instead, which is then
            // checked against the list as if it were a country.
            val deviceCountry = getCountryIso(App.instance).lowercase(Locale.ROOT)
            return if(countries.list.contains(deviceCountry)){
                false
            }else{
                true
            }
        }
    }

    /**
     * Text no longer than visibleCharCount is returned unchanged.
     */
    fun maskText(text: String, visibleCharCount: Int = RemoteConfig.getMaskedTagVisibleCharsCount()): String {
        // Keeps the first visibleCharCount characters and appends asterisks one at a time in a
        // loop.
        return if(text.length>visibleCharCount) {
            var result = text.substring(0,visibleCharCount)
            for(a in 0..(text.length-visibleCharCount)){
                result += "*"
            }
            result
        }else{
            text
        }
    }

    /**
     * Ten fixed emoji written as UTF-16 escapes, so an entry can span more than one Char.
     */
    val EMOJIS = listOf(
        "\uD83D\uDE02",
        "\u2764\uFE0F",
        "\uD83E\uDD23",
        "\uD83D\uDC4D",
        "\uD83D\uDE2D",
        "\uD83D\uDE4F",
        "\uD83D\uDE18",
        "\uD83E\uDD70",
        "\uD83D\uDE0D",
        "\uD83D\uDE0A",
    )


    /**
     * Anything outside underscore, ASCII letters and digits is removed before lowercasing. For
     * example, "Café-Time!" becomes "caftime".
     */
    fun normalizeHashtag(text: String): String {
        // The pattern from the external constant is stripped first, then every character outside
        // underscore and ASCII letters and digits. Locale.ROOT keeps lowercasing the same under
        // every device language, such as Turkish.
        return text.replace(Regex(cpGegEPknHyqV.uBzTMheatcbhjcU), "").replace(Regex("[^_a-zA-Z0-9]"), "").replace("'","").replace("-","").replace(",","").replace(".","").lowercase(Locale.ROOT)
    }

    /**
     * Applies the mode right away and also persists it, so getDarkLightMode reads it back on the
     * next launch.
     */
    fun setDarkLightMode(mode: DarkLightModes) {
        AppCompatDelegate.setDefaultNightMode(toNightModeInt(mode))
        // Stored in DimensionUtils.preferences as the enum's value string, under the key that
        // getDarkLightMode reads.
        DimensionUtils.preferences.edit { putString("darklightpref", mode.value) }
    }

    /**
     * 3 dp times 1.1, in pixels, fixed when the object first loads. At density 2 this is 6.6 px,
     * and the wide filter uses 9.9 px.
     */
    private val blurRadius = (DimensionUtils.dpToPx(3f)) * 1.1f
    val blurFilterNormal = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)

    val blurFilterWide = BlurMaskFilter(blurRadius*1.5f, BlurMaskFilter.Blur.NORMAL)

    /**
     * RenderEffect exists only from API 31, so these are null on older devices and callers must
     * handle that.
     */
    val blurEffectSmall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) RenderEffect.createBlurEffect(10.0f, 10.0f, Shader.TileMode.CLAMP) else null
    val blurEffectMedium = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) RenderEffect.createBlurEffect(15.0f, 15.0f, Shader.TileMode.CLAMP) else null
    private val blurEffectLarge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) RenderEffect.createBlurEffect(20.0f, 20.0f, Shader.TileMode.CLAMP) else null

    /**
     * Only static fields are excluded. This replaces Gson's default, which also skips transient
     * fields, so transient fields are serialized. HTML characters are written unescaped, and dates
     * use the FULL style of the default locale.
     */
    val gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).setDateFormat(java.text.DateFormat.FULL, java.text.DateFormat.FULL).disableHtmlEscaping().create()

    fun decodeBase64Bitmap(data: String) : Bitmap {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        val imageBytes = Base64.decode(data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }
    /**
     * PNG is lossless, so the quality value of 100 has no effect on the output.
     */
    fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val bstrm = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bstrm)
        val bytes = bstrm.toByteArray()
        // NO_WRAP gives one line with no line breaks, which decodeBase64Bitmap reads back.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
    /**
     * Runs the probe only when the stored probe time is exactly 0. Every path marks the probe
     * done, so it runs at most once per install. Below API 29 it always returns false.
     */
    fun createDownloadProbeFile(): Boolean {
        val time = DimensionUtils.getDownloadProbeTime()
        if(time==null||time!=0L){
            DimensionUtils.markDownloadProbeDone()
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = App.instance.contentResolver
            val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            // File name is deterministic per device
            val r = Random(
                    "${Build.MANUFACTURER}_${Build.MODEL}_${Build.BRAND}_${Build.BOARD}_${Build.PRODUCT}_true_463795ea-7887-4bd4-ae1a-9b61d2aa8dd7".hashCode().toLong()
            )
            // The seed is the String.hashCode of build fields joined with fixed text, so
            // randomString draws the same 20 characters wherever those fields match. A later run
            // with the stored time back at 0 looks for that same name.
            val fileName = randomString(20, r)
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.txt")
                put(MediaStore.MediaColumns.MIME_TYPE, "application/txt")
            }
            try {
                val selection = "${MediaStore.MediaColumns.DISPLAY_NAME} = ?"
                // The name is bound as a selection argument. The query only asks whether any row
                // with that name exists.
                val selectionArgs = arrayOf("$fileName")
                val sortOrder = "${MediaStore.MediaColumns.DISPLAY_NAME} desc "

                // If a Downloads entry with that name already exists, the result is true.
                // Otherwise the result is whether the insert returned null.
                return contentResolver.query(
                    collection,
                    arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                    selection,
                    selectionArgs,
                    sortOrder
                )?.use { cursor ->
                    if (cursor.moveToNext())
                        true.also { DimensionUtils.markDownloadProbeDone() }
                    else
                        null
                } ?: (contentResolver.insert(collection, contentValues) == null)
                    .also { DimensionUtils.markDownloadProbeDone() }
            }catch (e: Exception){
                // A constraint failure on insert is treated the same as finding the file already
                // present.
                if(e is SQLiteConstraintException){
                    DimensionUtils.markDownloadProbeDone()
                    return true
                }else{
                    DimensionUtils.markDownloadProbeDone()
                    return false
                }
            }
        }else{
            // MediaStore has no Downloads collection below API 29, so the probe only marks itself
            // done.
            DimensionUtils.markDownloadProbeDone()
            return false
        }
    }

    /**
     * Returns "-" for any negative input and the plain digits below 10000. Larger values are
     * scaled by powers of 1000. For example, 12345 gives index 1 and the value 12, so one decimal
     * is used, giving "12.3k". 1500000 gives index 2 and the value 1, so two decimals are used,
     * giving "1.50m", or "1.5m" when rounding is off.
     */
    fun formatCompactNumber(number: Long, enableRoundingForTwoDigits: Boolean = true): String? {
        val suffix = "kmbtpe"
        if (number < 0) return "-"
        // Plain concatenation gives the digits without grouping, so 9999 stays 9999.
        if (number < 10000) return "" + number

        // This is the floor of log base 1000, which picks the suffix. The suffix at position
        // index-1 is used, so "k" is 10^3 and "e" is 10^18, and the largest Long still lands on
        // "e".
        val formatIndex = (ln(number.toDouble()) / ln(1000.0)).toInt()

        // The whole-number part only decides how many decimals to show. The printed value below is
        // recomputed without truncation.
        val newNumber = (number / 1000.0.pow(formatIndex.toDouble())).toInt()
        // "0" forces trailing decimal zeros and "#" drops them, giving 1.50 against 1.5.
        val digitText = if (enableRoundingForTwoDigits) "0" else "#"

        // From 100 up no decimal is shown, so 123456 gives 123k. DecimalFormat rounds half-even
        // and uses the default locale, so the decimal separator may be a comma.
        val selectedFormat: NumberFormat = when {newNumber < 10 -> DecimalFormat("0.${digitText + digitText}")
        newNumber < 100 -> DecimalFormat("0.$digitText")
        else -> DecimalFormat("0")}

        return java.lang.String.format(
            "%s%c",
            selectedFormat.format(
                number / 1000.0.pow(
                    formatIndex.toDouble()
                )
            ), suffix[formatIndex - 1]
        )
    }

    fun hmacSha256(data: String): String {
        val mac: Mac = Mac.getInstance("HmacSHA256")
        // The key is built from a fixed string in the code, taken as UTF-8 bytes.
        mac.init(SecretKeySpec("HMAC_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8), "HmacSHA256"))
        // The MAC over the UTF-8 bytes of data is turned into text by toHexString.
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).toHexString()
    }

    /**
     * Runs only while no unique id is stored. The advertising id is stored only as its SHA-256
     * hex, and any failure leaves the id unset so a later call retries.
     */
    fun determineAdvertisingInfo() {
        if(App.instance.dataProvider.userContext.uniqueId.isNullOrBlank()){
            // Launched on the app scope, so this returns before the lookup finishes and callers
            // cannot wait for the id.
            App.instance.appScope.launch {
                try {
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.instance)
                    // A null advertising id leaves the unique id unset, so the next call tries
                    // again.
                    advertisingIdInfo.id?.let {
                        val userContext = App.instance.dataProvider.userContext
                        userContext.uniqueId = it.sha256Hex()
                        userContext.cache()
                    }
                } catch (ignore: Throwable){

                }
            }
        }
    }

    /**
     * Counts the first open day itself. For example, an allowance of 7 on first open day 1 gives
     * 7, and on day 8 gives 0, which makes hasRemainingDays false.
     */
    fun getRemainingDays(): Int {
        // The remote allowance is read as a Number, so an integer and a floating value both work,
        // truncated by toInt.
        return (RemoteConfigParam.FreeAiToolUsageCountParam.readValue() as Number).toInt() - DimensionUtils.getFirstOpenDay() + 1
    }

    /**
     * Asks the server only when the stored time is exactly 0. A null stored time skips the call.
     */
    suspend fun updateDeviceFirstOpenTimeIfRequired() {
        val check = DimensionUtils.getDeviceFirstOpenTime()
        if(check!=null && check==0L){
            val newValue = CallableServices.callDeviceCheck()
            // Stored even if the server answers 0, in which case the next call asks again.
            DimensionUtils.setDeviceFirstOpenTime(newValue)
        }
    }

    fun getLocale(): Locale {
        // Language only, with no country. An app set to pt-BR gives Locale with language pt.
        return Locale(getLanguageCode())
    }

    /**
     * The language the app is shown in, or null when it is none of the offered languages.
     */
    fun currentLanguage(): Languages? = Languages.entries.firstOrNull { it.langCode == getLanguageCode() }

    /**
     * Prefers the first per-app locale when one is set, otherwise the system default. Only the
     * language part of the tag is returned.
     */
    fun getLanguageCode(): String {
        val locale = if (!AppCompatDelegate.getApplicationLocales().isEmpty) {
            AppCompatDelegate.getApplicationLocales().get(0)?.toLanguageTag() ?: Locale.getDefault().toLanguageTag()
        } else {
            Locale.getDefault().toLanguageTag()
        }
        val split = locale.split(bPRHJVXati.dfXovobcMER)
        return if (split.isNotEmpty()) split[0] else locale
    }

    /**
     * Decoding is done at full size and returns a mutable bitmap on API 28 and later.
     */
    fun loadBitmap(uri: Uri): Bitmap {
        // Below API 28 the older MediaStore getBitmap call is used instead of ImageDecoder.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            MediaStore.Images.Media.getBitmap(App.instance.contentResolver, uri)
        } else {
            val source = ImageDecoder.createSource(App.instance.contentResolver, uri)
            ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                decoder.setTargetSampleSize(1)
                decoder.isMutableRequired = true
            }
        }
    }

    /**
     * The remote value acts as a minimum API level for the higher quality. A value of 0 or below
     * always gives quality 1.
     */
    fun getBlurQuality(): Int {
        val selectedLevel = (RemoteConfigParam.BlurLayerTypeParam.readValue() as Number).toInt()
        // For example, a remote value of 31 gives 2 on API 33 and 1 on API 30.
        return if (selectedLevel>0 && Build.VERSION.SDK_INT >= selectedLevel) {
            2
        }else{
            1
        }
    }

    /**
     * An unknown or missing stored value falls back to DEFAULT.
     */
    fun getDarkLightMode(): DarkLightModes {
        // The value-to-enum map is rebuilt on each call, and every call rereads the preference.
        return DarkLightModes.values().associateBy(DarkLightModes::value)[DimensionUtils.preferences.getString("darklightpref", DarkLightModes.DEFAULT.value)] ?: DarkLightModes.DEFAULT
    }

    /**
     * Below API 29 there is no system dark setting to follow, so DEFAULT maps to battery-saver
     * based night mode.
     */
    fun toNightModeInt(mode: DarkLightModes): Int {
        return when (mode) {
            DarkLightModes.DEFAULT -> {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            }
            DarkLightModes.LIGHT -> {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            DarkLightModes.DARK -> {
                AppCompatDelegate.MODE_NIGHT_YES
            }
        }
    }

    fun getDateFormat(): SimpleDateFormat {
        // One pattern is 12-hour with an AM/PM marker and the other is 24-hour. The one matching
        // the device's clock setting is returned, and both are built anew on each call.
        val sdf = SimpleDateFormat("d MMM yyyy hh:mm aa", Locale.getDefault())
        val sdfmil = SimpleDateFormat("d MMM yyyy HH:mm", Locale.getDefault())
        return if(DateFormat.is24HourFormat(App.instance)){
            sdfmil
        }else{
            sdf
        }
    }

    /**
     * Falls back from SIM to network to locale country, and finally to the default. Only null
     * moves to the next source, so an empty ISO string from telephony is returned as is.
     */
    fun getCountryIso(context: Context, defaultCountryIsoCode: String = ""): String {
        var countryIso = getSimCountryIso2(context)
        if (countryIso == null) {
            countryIso = getNetworkCountryIso2(context)
        }
        if (countryIso == null) {
            countryIso = getDeviceCountry(context)
        }
        return countryIso ?: defaultCountryIsoCode
    }

    fun getDeviceInfo(): String {
        val systemVersion = Build.VERSION.RELEASE
        val apiLevel = Build.VERSION.SDK_INT
        val densityDpi = App.instance.resources.displayMetrics.densityDpi
        val heightPixels = App.instance.resources.displayMetrics.heightPixels
        val widthPixels = App.instance.resources.displayMetrics.widthPixels
        val deviceModel = Build.MODEL
        val deviceName = Build.MANUFACTURER
        val brandName = Build.BRAND
        val myLanguage = Locale.getDefault()

        // Release and API level come first, then density dpi, a text from an external constant,
        // height before width, model, manufacturer, brand, and the default locale's toString,
        // joined with semicolons.
        return "$systemVersion/$apiLevel; $densityDpi${PWCSvaNzLuBLF.jduaiZZTRnmudD}${heightPixels}x$widthPixels; $deviceModel; $deviceName; $brandName; $myLanguage"
    }

    fun readAssetText(fileName: String): String? {
        return try {
            // Kotlin's bufferedReader reads the whole asset as UTF-8, and use closes the stream. A
            // missing or unreadable file prints the stack trace and returns null.
            App.instance.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * The resource named by name wins. Otherwise the translation for the app language is used,
     * then English, and null when none match.
     */
    fun getLocalizedString(name: String?, translations: Map<String, String>?): String? {
        return getStringByName(name) ?: translations?.let {
            // Only the language code of getLocale is used as the key, so the map needs keys such
            // as en, not en-US.
            it[getLocale().language] ?: it["en"]
        }
    }

    /**
     * From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added there.
     */
    fun getPendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    fun randomString(length: Int, r: Random): String {
        // Unlike randomAlphanumeric, this draws from the given Random, so a seeded generator
        // repeats the same string.
        val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
                .map { allowedChars.random(r) }
                .joinToString("")
    }

    /**
     * A blank name, or a name with no matching resource, returns null. With a language given, the
     * string is read in that language's locale.
     */
    fun getStringByName(name: String?, language: Languages? = null): String? {
        if (name.isNullOrBlank()) {
            return null
        }
        val resources = App.instance.resources
        val packageName = App.instance.packageName
        // getIdentifier returns 0 when nothing matches, which the check below turns into null. The
        // type name comes from Glide's ResourceStrings constant.
        val id = resources.getIdentifier(name, ResourceStrings.stringTypeName, packageName)

        return if (id > 0) {
            language?.let {
                // getStringForLocale reads from the app context when the language matches the
                // app's, so only other languages go through the cache.
                getStringForLocale(Locale(it.langCode), id)
            } ?: App.instance.getString(id)
        } else {
            null
        }
    }
}
