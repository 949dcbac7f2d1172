/*
 * Holds a blur flag plus two position thresholds, all read-only once constructed.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class BlurFeatureModel(val blurEnabled:Boolean,val blurCollectionsAfterPosition:Int,val blurCaptionAfterPosition:Int)
