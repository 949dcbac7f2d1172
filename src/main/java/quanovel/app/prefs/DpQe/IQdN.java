package quanovel.app.prefs.DpQe;

/**
 * Shared string values used by the topic list and the bio suggestions.
 */
public class IQdN {

    /** The key of the crafts topic. */
    public static String zPMoFFLSSdI = "crafts";
    /** Name prefix of the personal bio suggestion strings. */
    public static String NzH = "sugg_bio_person_";
}
