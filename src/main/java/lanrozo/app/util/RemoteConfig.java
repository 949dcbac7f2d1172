/*
 * Provides static accessors for App.instance.remoteConfig string values, each looked up by its key
 * name. Numeric getters parse the string and return a fixed default when parsing fails. JSON
 * getters decode with Gson into model classes and return null, or a default object, for blank or
 * undecodable text. The remaining getters return the raw string unchanged.
 */
package lanrozo.app.util;

import constants.config.RemoteConfigKeys;

import lanrozo.app.App;
import lanrozo.app.models.HomePageInfoOverLay;
import lanrozo.app.models.RateUsRemoteData;
import lanrozo.app.models.SplashPopup;
import lanrozo.app.models.UpdateInfoOverlay;

import java.util.concurrent.TimeUnit;

public class RemoteConfig {

    /**
     * An empty or non-numeric value throws NumberFormatException and yields Integer.MAX_VALUE.
     * Catching Throwable also covers failures in the lookup itself.
     */
    public static int getMaxVisibleTagForFreeUsers() {
        try {
            String strValue = App.instance.remoteConfig.getString(
                    "maxVisibleTagForFreeUsers");
            return Integer.parseInt(strValue);
        } catch (Throwable t) {
            return Integer.MAX_VALUE;
        }
    }

    public static int getMaskedTagVisibleCharsCount() {
        try {
            String strValue = App.instance.remoteConfig.getString(
                    "maskedTagVisibleCharsCount");
            return Integer.parseInt(strValue);
        } catch (Throwable t) {
            return Integer.MAX_VALUE;
        }
    }

    public static String getAppWorking() {
        return App.instance.remoteConfig.getString("appWorking");
    }

    public static String getAppWorkingMessage() {
        return App.instance.remoteConfig.getString("appWorkingMessage");
    }

    /**
     * Only the exact string "Y" enables this; "y" or "yes" count as disabled.
     */
    public static boolean isRefreshWorkerLoggerEnabled() {
        return "Y".equals(App.instance.remoteConfig.getString(
                "refreshWorkerLoggerEnabled"));
    }

    /**
     * The default is 5 seconds, which is 5,000 ms.
     */
    public static long getProgressMinimizeShowTimeMs() {
        try {
            String strValue = App.instance.remoteConfig.getString(
                    "progressMinimizeShowTimeMs");
            return Long.parseLong(strValue);
        } catch (Throwable t) {
            return TimeUnit.SECONDS.toMillis(5);
        }
    }

    /**
     * The default is 5 days, which is 432,000,000 ms. Long.valueOf gives a boxed Long that is
     * unboxed on return.
     */
    public static long getQueryCache() {
        try {
            return Long.valueOf(App.instance.remoteConfig.getString("queryCache"));
        } catch (Throwable t) {
            return TimeUnit.DAYS.toMillis(5);
        }
    }

    public static long getVerificationCache() {
        try {
            return Long.valueOf(App.instance.remoteConfig.getString(
                    "verificationCache"));
        } catch (Throwable t) {
            // The default is 10 hours, which is 36,000,000 ms.
            return TimeUnit.HOURS.toMillis(10);
        }
    }

    public static long getVerificationCallCache() {
        try {
            return Long.valueOf(App.instance.remoteConfig.getString(
                    "verificationCallCache"));
        } catch (Throwable t) {
            // The default is 1 minute, which is 60,000 ms.
            return TimeUnit.MINUTES.toMillis(1);
        }
    }

    public static RateUsRemoteData getRateUsConfigs() {
        String rateUsConfigs = App.instance.remoteConfig.getString("rateUsConfigs");
        // Text that is blank after trimming, such as "   ", gets the same defaults (1, 3, 2) as
        // text that cannot be decoded.
        if (rateUsConfigs == null || "".equals(rateUsConfigs.trim())) {
            return new RateUsRemoteData(1, 3, 2);
        }
        try {
            return GeneralUtil.INSTANCE.getGson().fromJson(rateUsConfigs,
                    RateUsRemoteData.class);
        }  catch (Throwable t) {
            return new RateUsRemoteData(1, 3, 2);
        }
    }

    /**
     * Returned as raw text; nothing here compiles or checks the pattern.
     */
    public static String getEditCollectionTagRegex() {
        return App.instance.remoteConfig.getString(
                "editCollectionTagRegex");
    }

    public static HomePageInfoOverLay getHomeInfo() {
        String updateInfoRaw = App.instance.remoteConfig.getString("homeInfo");
        // Returns null for blank or undecodable text. Callers must check for null before calling
        // isConsistent on the result.
        if (updateInfoRaw == null || "".equals(updateInfoRaw.trim())) {
            return null;
        }
        try {
            return GeneralUtil.INSTANCE.getGson().fromJson(updateInfoRaw,
                    HomePageInfoOverLay.class);
        } catch (Throwable t) {
            return null;
        }
    }

    public static UpdateInfoOverlay getUpdateInfo() {
        String updateInfoRaw = App.instance.remoteConfig.getString(
                RemoteConfigKeys.UPDATE_INFO_KEY);
        if (updateInfoRaw == null || "".equals(updateInfoRaw.trim())) {
            return null;
        }
        try {
            return GeneralUtil.INSTANCE.getGson().fromJson(updateInfoRaw,
                    UpdateInfoOverlay.class);
        } catch (Exception ex) {
            return null;
        }
    }

    public static SplashPopup getSplashPopup() {
        String updateInfoRaw = App.instance.remoteConfig.getString(
                "splashPopup");
        if (updateInfoRaw == null || "".equals(updateInfoRaw.trim())) {
            return null;
        }
        try {
            return GeneralUtil.INSTANCE.getGson().fromJson(updateInfoRaw,
                    SplashPopup.class);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * No fallback applies: whatever string the remote config returns is passed on, for example
     * into the email intent in IntentHelper.
     */
    public static String getContactEmail() {
        return App.instance.remoteConfig.getString("contactEmail");
    }

    public static String getFaqUrl() {
        return App.instance.remoteConfig.getString("faqUrl");
    }

    /**
     * Passed unchanged as the "url" extra by IntentHelper.openPrivacyPolicyWithTitle.
     */
    public static String getPrivacyPolicyUrl() {
        return App.instance.remoteConfig.getString("privacyPolicyURL");
    }

    public static String getTermsOfServiceUrl() {
        return App.instance.remoteConfig.getString("termsOfServiceURL");
    }
}
