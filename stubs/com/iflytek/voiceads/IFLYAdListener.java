// Stand-in for the iFLYTEK ad SDK: there is no ad service here, so no ad is ever received.
package com.iflytek.voiceads;

public interface IFLYAdListener {
    void onAdReceive();

    void onAdFailed(AdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
