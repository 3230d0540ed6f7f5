package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the User Messaging Platform SDK (not rebuilt here): a plain dialog asking for consent;
 * its button stores OBTAINED, then reports the form dismissed.
 */
public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // Cancelling this dialog skips the listener; the SDK's form reports every dismissal.
        new AlertDialog.Builder(activity)
                .setMessage("Ads on this app may use your data to be personalised. Do you consent?")
                .setPositiveButton("Consent", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserMessagingPlatform.getConsentInformation(activity).setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
                        listener.onConsentFormDismissed(null);
                    }
                })
                .show();
    }
}
