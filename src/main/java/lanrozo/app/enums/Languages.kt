/*
 * Nine languages. id is the lowercase English name, langCode the two-letter code and langText the
 * language's own name for itself.
 */
package lanrozo.app.enums

/**
 * id is sent to the AI tools, langCode is the locale language, langText the name shown in pickers.
 * Only useInProd languages can be chosen as the app language.
 */
enum class Languages(val id: String, val langCode: String, val langText: String, val useInProd: Boolean) {
    ENGLISH("english", "en", "English", true),
    SPANISH("spanish", "es", "Español", true),
    PORTUGUESE("portuguese", "pt", "Português", true),
    FRENCH("french", "fr", "Français", true),
    GERMAN("german", "de", "Deutsch", true),
    ITALIAN("italian", "it", "Italiano", true),
    TURKISH("turkish", "tr", "Türkçe", true),
    /**
     * DUTCH and POLISH are the only entries with useInProd set to false.
     */
    DUTCH("dutch", "nl", "Nederlands", false),
    POLISH("polish", "pl", "Polski", false)
}
