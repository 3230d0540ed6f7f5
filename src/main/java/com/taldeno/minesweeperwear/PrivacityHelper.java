package com.taldeno.minesweeperwear;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.List;

/**
 *
 * Privacity GDPR: user consent and AdMob ads
 *
 */

public class PrivacityHelper {
    /**
     * Shared tag for every ad log line in this class.
     */
    public static String TAG = "admob";

    /**
     * A checker which changes behaviour between production and development fields
     * (contents of this class is for development only, production mode will fully show ads).
     *
     */
    public boolean isInDebug = false;

    /**
     * check if need to show ads
     */
    public boolean isNeedToShowAds = true;

    /**
     * Device test id, to debug.
     * this id it is showed in the log when the application
     * runs and the device is not in test mode
     */
    private String deviceTestId = ""; // note: this test data fields must be empty in production mode

    // Private constants
    private final String PRIVACITY_GOOGLE_STATUS            = "PRIVACITY_GOOGLE_STATUS";
    private final String urlTermsConditions                 = "https://company.example/legal-apps/legal-minesweeper-wear-ads-android.html";
    private final String packagePrivacitySaveHelper         = "com.taldeno.minesweeperwear.PRIVACITY_HELPER_GOOGLE";
    private final String publisherId                        = "pub-XXXXXXXXXXXXXXXX";


    // private var
    private String admobAppId                               = ""; // Admob app id
    private String interstitialAdId                         = ""; // interstitial ad unit
    private String bannerAdId                               = ""; // banner ad unit

    // this no needed yet
    private String rewardedAdId                          = ""; //  new unit

    // Private objects
    private SharedPreferences sharedPref                    = null;
    private ConsentInformation consentInformation           = null;
    private ConsentForm consentForm                         = null;
    private InterstitialAd mInterstitialAd;

    // Constructor


    public PrivacityHelper(Context context) {
        // Every instance opens the same private preferences file, so all instances share its
        // contents.
        this.sharedPref = context.getSharedPreferences(this.packagePrivacitySaveHelper, Context.MODE_PRIVATE);
        // app-id
        this.admobAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

        // Field initializers run before the constructor, so this reads the initial isInDebug
        // value. Changing isInDebug later does not switch the ad unit ids.
        if (this.isInDebug) {
            // use this to debug Admob ads
            this.interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
            // Test ID for Android Banner
            this.bannerAdId = "ca-app-pub-3940256099942544/6300978111";
        } else {
            this.interstitialAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            this.bannerAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        }
    }



    /**
     * PRIVACITY ADMOB
     */
    public void checkStatusUser(Context context, Activity activity) {
        // With ads off, neither the SDK nor the consent check is started.
        if(this.isNeedToShowAds) {
            // active Google admob
            initializeAdmob(context);

            ConsentRequestParameters request = null;

            // Debug mode forces the EEA geography so the consent form appears on the listed test
            // device.
            if(this.isInDebug) {
                // debug my ui testing
                ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(context)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(deviceTestId)
                        .build();

                request = new ConsentRequestParameters
                        .Builder()
                        .setConsentDebugSettings(debugSettings)
                        .build();
            } else {
                // Requests are marked as not under the age of consent.
                request = new ConsentRequestParameters
                        .Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
            }

            // check if need to show configuration of GDPR
            this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
            // The update is asynchronous. A failure is ignored, so no form is loaded and
            // consentInformation keeps whatever status the SDK reports.
            this.consentInformation.requestConsentInfoUpdate(activity,
                    request,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            // The consent information state was updated.
                            if(consentInformation.isConsentFormAvailable()){
                                // Only loads the form here. loadForm shows it only while consent
                                // is REQUIRED.
                                loadForm(context, activity);
                            }
                        }
                    }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                        }
                    });
        }
    }


    public void changeSettingsPrivacity(Context context, Activity activity) {
        // Does nothing until loadForm has stored a form on this instance.
        if(isNeedToShowAds && consentForm != null) {
            consentForm.show(activity,
                    new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(@Nullable FormError formError) {
                            // Handle dismissal by reloading form.
                            // load again
                            loadForm(context ,activity);
                        }
                    });
        }
    }


    public void loadForm(Context context, Activity activity) {
        // checkStatusUser must have set consentInformation first, or the status check in the
        // success callback dereferences null.
        UserMessagingPlatform.loadConsentForm(context,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Consent form loaded successfully.
                        PrivacityHelper.this.consentForm = consentForm;
                        // Dismissal reloads the form, so it keeps reappearing for as long as the
                        // status stays REQUIRED. The cycle stops once the status changes.
                        if(PrivacityHelper.this.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            PrivacityHelper.this.consentForm.show(activity,
                                    new ConsentForm.OnConsentFormDismissedListener()
                                    {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError formError) {
                                            // Handle dismissal by reloading form.
                                            loadForm(context ,activity);
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                });
    }


    /**
     * initialize Google admob
     */
    public void initializeAdmob(Context context) {
        // initialize first, if this not done, ads not appeared
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    /**
     * this it is important, to active or set to inactive ads in debug mode
     * only in debug mode it goes here, test ads to load correctly
     */
    public void setInDebugAdmob() {
        // Applies only in debug mode with a test device id. The request configuration is global to
        // MobileAds, not per request.
        if(this.isInDebug && !this.deviceTestId.equals("")) {

            RequestConfiguration configuration =
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList(deviceTestId))
                            .build();

            MobileAds.setRequestConfiguration(configuration);
        }
    }


    /**
     * Returns null when ads are off, so callers must handle null.
     */
    public AdView getSimpleSmartBanner(Context context) {
        if(isNeedToShowAds) {
            // Create a new ad view.
            AdView adView = new AdView(context);
            // Size and unit id have to be set before loadAd.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(this.bannerAdId);


            try {
                // Personalized requests are used only for NOT_REQUIRED or OBTAINED. A null
                // consentInformation, or any other status, falls to the non-personalized request.
                AdRequest adRequest = null;
                // check consentInformation
                if(consentInformation != null && (
                        consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED
                                || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED)) {
                    // ok, we have all set to load personalized ads
                    // just use this code
                    adRequest = new AdRequest.Builder().build();
                    if(this.isInDebug) {
                        setInDebugAdmob();
                    }
                } else {
                    // ok, we have a status problem here, we will show ads, but use less data from user as possible (non-personalized ads)
                    Bundle extras = new Bundle();
                    // "npa" set to "1" asks AdMob for non-personalized ads.
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    if(this.isInDebug) {
                        setInDebugAdmob();
                    }
                }

                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded(){
                        // Code to be executed when an ad finishes loading.
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        Log.i(TAG, "onAdFailedToLoad " + adError.getMessage());
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that covers the screen.
                        Log.i(TAG, "onAdOpened");
                    }

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        Log.i(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        Log.i(TAG, "onAdClosed");
                    }
                });
            } catch (Exception e) {}

            // The view is returned even if building the request threw, in which case no ad is
            // loading in it.
            return adView;
        }
        return null;
    }



    /**
     * The load is asynchronous. mInterstitialAd is set only in the callback, so showInterstitialAd
     * returns false until the load finishes. A second call while one load is pending starts
     * another request.
     */
    public void loadInterstitialAd(Context context, Activity activity) {
        if(this.isNeedToShowAds) {
            try {
                AdRequest adRequest = null;
                // check consentInformation
                if(consentInformation != null && (
                        consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED
                                || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED)) {
                    // ok, we have all set to load personalized ads
                    // just use this code
                    adRequest = new AdRequest.Builder().build();
                    if(this.isInDebug) {
                        setInDebugAdmob();
                    }
                } else {
                    // ok, we have a status problem here, we will show ads, but use less data from user as possible (non-personalized ads)
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    if(this.isInDebug) {
                        setInDebugAdmob();
                    }
                }

                // The activity passed here is the one every full-screen callback finishes.
                InterstitialAd.load(context, this.interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        PrivacityHelper.this.mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        if (mInterstitialAd != null) {
                            // Each outcome, whether shown, dismissed or failed to show, finishes
                            // the activity. It closes as soon as the ad appears, not only when it
                            // is dismissed.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d(TAG, "The ad was dismissed.");

                                    // close activity
                                    activity.finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d(TAG, "The ad failed to show.");
                                    // close activity
                                    activity.finish();
                                }

                                // Clearing the reference here is what makes
                                // getIsLoadedInterstitial report false once the ad has been shown.
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    mInterstitialAd = null;
                                    Log.d(TAG, "The ad was shown.");
                                    // close activity
                                    activity.finish();
                                }


                            });
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Leaving it null makes the next check report not loaded, so the next
                        // resume requests a new ad.
                        mInterstitialAd = null;
                    }
                });
            } catch (Exception e) {}
        }
    }

    /**
     * True means show was called, not that the ad appeared. A failure to display arrives later
     * through onAdFailedToShowFullScreenContent.
     */
    public boolean showInterstitialAd(Context context, Activity activity) {
        if(this.isNeedToShowAds) {
            try {
                if (mInterstitialAd != null) {
                    Log.d(TAG, "Tried to show ad");
                    // The reference is not cleared here. Only onAdShowedFullScreenContent clears
                    // it.
                    mInterstitialAd.show(activity);
                    return true;
                } else {
                    // we do not show ad
                    Log.d(TAG, "The interstitial ad wasn't ready yet.");
                }
            } catch (Exception e) {
                Log.d(TAG, "Error showing ad: " + e);
            }
        }

        return false;
    }


    /**
     * True only after a load completed on this same instance and before its ad was shown.
     */
    public boolean getIsLoadedInterstitial(Context context) {
        if (isNeedToShowAds) {
            try {
                if (mInterstitialAd != null) {
                    Log.d(TAG, "getIsLoadedInterstitial true");
                    return true;
                }
            } catch (Exception e) {
            }

        }
        Log.d(TAG, "getIsLoadedInterstitial false");
        return false;
    }
}
