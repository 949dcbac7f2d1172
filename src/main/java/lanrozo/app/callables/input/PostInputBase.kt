package lanrozo.app.callables.input

import androidx.annotation.Keep

/**
 * An AI request that may carry an image (base64) instead of text.
 */
@Keep
abstract class PostInputBase(var image: String?) : AiRequestInput()
