// Stand-in for the iFLYTEK ad SDK: the ad sizes the app asks for.
package com.iflytek.voiceads;

public enum IFLYAdSize {
    BANNER, INTERSTITIAL
}
