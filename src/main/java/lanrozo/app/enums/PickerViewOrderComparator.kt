package lanrozo.app.enums

class PickerViewOrderComparator :
    Comparator<SocialPlatforms> { // Comparator interface requires defining compare method.
    /**
     * Equal orderInPickerView values compare as 0, so a stable sort keeps their incoming order.
     */
    override fun compare(a: SocialPlatforms, b: SocialPlatforms): Int {
        return compareValues(a.orderInPickerView, b.orderInPickerView)
    }
}
