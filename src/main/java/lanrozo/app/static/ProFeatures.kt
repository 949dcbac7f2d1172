package lanrozo.app.static

/**
 * The bundled pages of the buy page (ProFeaturesContainerV2 JSON), the default of "proFeaturesV3";
 * a page opens first when its actions hold the screen the buy page was opened from.
 */
val proFeatures = """{"features":[
    {"localizedTitle":{"en":"Unlimited hashtag sets, copies and analysis"},"localImageName":"placeholder","localLottiScale":1.0,
     "actions":["homepage_topro","tag_collection","collection_view_analyze","my_list_nodata","create_hashtags_adapter","SettingsUpgrade"]},
    {"localizedTitle":{"en":"Every AI writing tool without limits"},"localImageName":"placeholder","localLottiScale":1.0,
     "actions":["post_plan","gpt_saved","gpt_saved_save"]},
    {"localizedTitle":{"en":"All fonts, quotes and captions"},"localImageName":"placeholder","localLottiScale":1.0,
     "actions":["font_copy","font_copy_main","quote_copy","quote_copy_main","quote_save","short_cap_copy","short_cap_copy_main","short_cap_save"]}
],"localizedOfferTitle":{"en":"Hashtag Manager Pro"}}"""
