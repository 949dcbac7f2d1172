/*
 * Signs a parameter map in place: the chosen fields become one canonical string, which is wrapped
 * with fixed markers and the hmacSha256 of a fresh random value, then hashed with SHA-256.
 */
package lanrozo.app.callables.input

import lanrozo.app.errors.strings.MapSeparators
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.sha256Hex

object RequestSigner {
    /**
     * Adds a random "_hex" value and a "_hash" signature built from the given fields of the map.
     */
    fun signParams(params: MutableMap<String, Any>, fields: List<String>) = with(params) {
        // Fields are joined in the given order as key=value pairs separated by "&", so fields [a,
        // b] with a="x" and b null give "a=x&b=_".
        val text =
            fields.mapIndexed { i, key -> key + "=" + serializeValue(this[key]) + (if (i < fields.size - 1) "&" else "") }
                .joinToString("")
        val random = GeneralUtil.randomAlphanumeric(12)
        val randomHmac = GeneralUtil.hmacSha256(random)
        this["_hex"] = random
        val signedText = "hm1hm2hm3__" + text + "__" + randomHmac + "__hmhmhm"
        val hash = signedText.sha256Hex()
        this["_hash"] = hash
    }
}

private fun serializeValue(it: Any?): String = when {
    it == null -> "_"
    it is String || it is Boolean || it is Int || it is Long -> it.toString()
    it is List<*> && it.isNotEmpty() -> {
        val listStr = it.mapIndexed { i, item ->
            "${serializeValue(item)}${if (i < it.size - 1) "," else ""}"
        }.joinToString("")
        "[${listStr}]"
    }

    it is Map<*, *> && it.isNotEmpty() -> {
        var finalStr = "{"
        // Sorting keys by their string form makes maps with equal contents serialize the same
        // whatever their insertion order.
        val keys = it.keys.sortedWith { a, b -> compareValues(a.toString(), b.toString()) }
        for (key in keys) {
            val value = serializeValue(it[key])
            finalStr += "$key${MapSeparators.KEY_VALUE}$value,"

        }
        // Drops the trailing comma; one always exists because this branch only takes non-empty
        // maps.
        finalStr = finalStr.substring(0, finalStr.length - 1)
        finalStr += "}"
        finalStr
    }

    else -> ""
}
