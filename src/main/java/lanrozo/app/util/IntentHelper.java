/*
 * Builds and starts intents for the app's outside links: a contact email, in-app web pages, the
 * store listing, the subscriptions page, and plain URLs. Addresses and page URLs come from
 * RemoteConfig when each method is called. In-app pages open WebViewActivity with "title" and
 * "url" extras.
 */
package lanrozo.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import hashtagmanager.app.R;

import lanrozo.app.activities.webview.WebViewActivity;

public class IntentHelper {

    public static Intent createShareEmailIntent() {
        // Only the recipient and the text/plain type are set. The intent is returned without being
        // started, so the caller adds any subject, body or attachments and launches it.
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{RemoteConfig.getContactEmail()});

        return emailIntent;
    }

    /**
     * The resource ID only sets the page title; the URL always comes from the faqUrl remote key.
     */
    public static void openFaq(Activity activity, int tipsTitleRes) {
        openWebPage(activity, tipsTitleRes, RemoteConfig.getFaqUrl());
    }

    /**
     * WebViewActivity reads these two extra keys. openPrivacyPolicyWithTitle and
     * openTermsWithTitle build the same intent.
     */
    public static void openWebPage(Activity activity, int titleRes, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", activity.getString(titleRes));
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openPrivacyPolicy(Activity activity) {
        openPrivacyPolicyWithTitle(activity, R.string.privacy);
    }

    public static void openPrivacyPolicyWithTitle(Activity activity, int titleRes) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", activity.getString(titleRes));
        intent.putExtra("url", RemoteConfig.getPrivacyPolicyUrl());
        activity.startActivity(intent);
    }

    public static void rateApp(Activity activity) {
        rateAppWithId(activity, null);
    }

    /**
     * The check needs only "id=" somewhere in appId, but the cut is always after the first three
     * characters. For example, "id=com.example.app" gives "com.example.app". A null appId keeps
     * this app's own package name.
     */
    public static void rateAppWithId(Activity activity, String appId) {
        String packageName = activity.getPackageName();
        if (appId != null && appId.contains("id=")) {
            packageName = appId.substring(3);
        }
        openStoreListing(activity, packageName);
    }

    /**
     * The market: scheme is tried first. If no app handles it, ActivityNotFoundException switches
     * to the web listing. The fallback is not caught, so it can still throw.
     */
    public static void openStoreListing(Activity activity, String packageName) {
        try {
            Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                    packageName));
            activity.startActivity(playIntent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName));
            activity.startActivity(webIntent);
        }
    }

    /**
     * Nothing is caught here, so ActivityNotFoundException reaches the caller if no app can open
     * the link.
     */
    public static void openSubscriptions(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
        activity.startActivity(intent);
    }

    public static void openTerms(Activity activity) {
        openTermsWithTitle(activity, R.string.terms);
    }

    public static void openTermsWithTitle(Activity activity, int titleRes) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", activity.getString(titleRes));
        intent.putExtra("url", RemoteConfig.getTermsOfServiceUrl());
        activity.startActivity(intent);
    }

    /**
     * Uri.parse does not check the text, and any failure to start the activity goes to the caller.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

}
