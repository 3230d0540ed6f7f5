package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the User Messaging Platform SDK (not rebuilt here): consent is REQUIRED until the
 * consent form was answered once, then OBTAINED; the status is kept in SharedPreferences.
 */
public class ConsentInformation {
    private static final String CONSENT_STATUS = "CONSENT_STATUS";

    private final SharedPreferences sharedPref;

    public enum ConsentStatus {
        REQUIRED, NOT_REQUIRED, OBTAINED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation(Context context) {
        this.sharedPref = context.getSharedPreferences("com.google.android.ump.CONSENT", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // This stub reports success at once and ignores its parameters, unlike the real SDK, which
        // asks its server asynchronously before calling either listener.
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(this.sharedPref.getString(CONSENT_STATUS, ConsentStatus.REQUIRED.name()));
    }

    void setConsentStatus(ConsentStatus consentStatus) {
        this.sharedPref.edit().putString(CONSENT_STATUS, consentStatus.name()).commit();
    }
}
