/*
 * Chooses ThreadLocalRandomSource when the SDK level is unknown or at least 34, and otherwise uses
 * the parent's Random. For example, when the Build class is missing, sdkInt is null, which counts
 * as unknown.
 */
package app.random2

import kotlin.random.Random

import random.ThreadLocalRandomSource
import base.DefaultRandomProvider

internal open class SdkRandomProvider : DefaultRandomProvider() {

	private fun isSdkUnknownOrAtLeast(version: Int) =
		(SdkHolder.sdkInt == null || SdkHolder.sdkInt >= version)

	override fun createRandom(): Random {

		return if (isSdkUnknownOrAtLeast(34))
			ThreadLocalRandomSource()
		else
			super.createRandom()
	}

	private object SdkHolder {

		// Read via reflection; only a positive SDK level counts as known.
		@JvmField
		val sdkInt: Int? =
			(runCatching { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) }
				.getOrNull() as? Int)?.takeIf { it > 0 }
	}
}
