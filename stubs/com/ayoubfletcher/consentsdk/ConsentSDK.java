// Stand-in for the consent library's ConsentSDK (stubs/): EEA check from the device locale and a plain two-button consent dialog.
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ConsentSDK {
    // The 27 EU members plus Iceland, Liechtenstein and Norway.
    private static final Set<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"));

    private final Context context;
    private final String logTag;
    private final String publisherId;

    private ConsentSDK(Context context, String logTag, String publisherId) {
        this.context = context;
        this.logTag = logTag;
        this.publisherId = publisherId;
    }

    public static boolean isUserLocationWithinEea(Context context) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return EEA_COUNTRIES.contains(country.toUpperCase());
    }

    /**
     * The context is ignored and the request is always plain, whereas the library's version adds
     * non-personalised-ads extras when the user chose them.
     */
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    /**
     * The dialog appears on every call and no answer is stored or looked up; the library checks
     * the consent status first and shows its form only when it is needed.
     */
    public void checkConsent(final ConsentCallback callback) {
        Log.d(logTag, "Asking for ad consent (publisher " + publisherId + ")");
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Your privacy")
                .setMessage("Can we use your data to show you personalised ads? You can also use the app without ads.")
                .setCancelable(false)
                .setPositiveButton("Yes, personalised ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onResult(false);
                    }
                })
                .setNegativeButton("No, ad-free", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onResult(true);
                    }
                })
                .create();
        Builder.dialog = dialog;
        dialog.show();
    }

    public abstract static class ConsentCallback {
        public abstract void onResult(boolean isUserPrefersAdFree);
    }

    public static class Builder {
        public static Dialog dialog;

        private final Context context;
        private String logTag = "ConsentSDK";
        private String publisherId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(context, logTag, publisherId);
        }
    }
}
