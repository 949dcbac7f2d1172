/*
 * Creation types POST, TAG, IDEA and BIO, each bundling a string value with full title, short
 * title and description string resources and an icon drawable, so one constant carries everything
 * needed to show it.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

enum class StepCreateType(val value: String, val title: Int, val titleShort: Int, val description: Int, val icon: Int) {
    POST("post", R.string.step_post, R.string.step_post_short, R.string.step_post_desc, R.drawable.ic_tab_writer_1),
    TAG("tag", R.string.step_tag, R.string.step_tag_short, R.string.step_tag_desc, R.drawable.ic_cap_to_tag),
    IDEA("idea", R.string.step_idea, R.string.step_idea_short, R.string.step_idea_desc, R.drawable.ic_content_idea),
    BIO("bio", R.string.step_bio, R.string.step_bio_short, R.string.step_bio_desc, R.drawable.ic_content_bio)
}
