/*
 * Orders TopTagsModel items by popularity from highest to lowest.
 */
package lanrozo.app.adapters

import lanrozo.app.models.TopTagsModel

import java.util.Comparator

class PopularityDescComparator : Comparator<TopTagsModel> {
    /**
     * Negating both sides reverses the order: 0.2 against 0.5 becomes -0.2 against -0.5, which is
     * positive, so 0.5 sorts first.
     */
    override fun compare(tag1: TopTagsModel, tag2: TopTagsModel): Int {
        return (-tag1.popularity).compareTo(-tag2.popularity)
    }
}
