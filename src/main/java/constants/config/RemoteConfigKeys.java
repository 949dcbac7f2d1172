package constants.config;

/**
 * Remote config keys.
 */
public class RemoteConfigKeys {

    /** The update notice shown over the app (JSON of UpdateInfoOverlay). */
    public static String UPDATE_INFO_KEY = "updateInfo";
}
