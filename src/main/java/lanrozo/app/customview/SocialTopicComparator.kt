/*
 * Orders SocialTopics ascending by their order field, and null arguments throw
 * NullPointerException through the !! operators.
 */
package lanrozo.app.customview

import lanrozo.app.enums.SocialTopics

import java.util.Comparator

class SocialTopicComparator : Comparator<SocialTopics> {
    override fun compare(first: SocialTopics?, second: SocialTopics?): Int {
        return compareValues(first!!.order, second!!.order)
    }
}
