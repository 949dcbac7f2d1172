package lanrozo.app

import android.content.Context
import b3.a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

class MyAppGlideModule : a_2() {
    /**
     * Adds nothing beyond the parent's registration.
     */
    override fun a(context: Context, glide: Glide, registry: Registry) {
        super.a(context, glide, registry)
    }
}
