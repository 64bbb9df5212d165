// Stand-in for the iFLYTEK ad SDK: an interstitial ad. There is no ad service here, so loadAd
// answers onAdFailed at once and nothing is ever shown.
package com.iflytek.voiceads;

import android.content.Context;

public class IFLYInterstitialAd {

    public static IFLYInterstitialAd createInterstitialAd(Context context, String adUnitId) {
        return new IFLYInterstitialAd();
    }

    public void setAdSize(IFLYAdSize size) {
    }

    public void setParameter(String key, String value) {
    }

    public void loadAd(IFLYAdListener listener) {
        listener.onAdFailed(new AdError("no ad service"));
    }

    public void showAd() {
    }
}
