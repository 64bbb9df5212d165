// Stand-in for the iFLYTEK ad SDK: an empty banner view. There is no ad service here, so loadAd
// answers onAdFailed at once and nothing is ever shown, so the banner takes no room.
package com.iflytek.voiceads;

import android.content.Context;
import android.view.View;

public class IFLYBannerAd extends View {

    private IFLYBannerAd(Context context) {
        super(context);
    }

    public static IFLYBannerAd createBannerAd(Context context, String adUnitId) {
        return new IFLYBannerAd(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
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
