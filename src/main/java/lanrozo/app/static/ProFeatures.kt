package lanrozo.app.static

/**
 * The pro features listed on the buy page until remote config gives its own list.
 */
const val proFeatures = """{
  "features": [
    {"localizedTitle": {"en": "Unlimited hashtag sets"}, "isForFreeTrial": 1},
    {"localizedTitle": {"en": "Every hashtag of a set, unblurred"}, "isForFreeTrial": 1},
    {"localizedTitle": {"en": "Unlimited AI writing tools"}},
    {"localizedTitle": {"en": "Copy fancy fonts"}}
  ],
  "localizedOfferTitle": {"en": "Go Pro"}
}"""
