/*
 * Content-length choices pairing a string id with a display string resource.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

enum class ContentLengthEnum(val id: String, val text: Int) {
    shorter("shorter",R.string.clength_02),
    longer("longer",R.string.clength_03)
}
