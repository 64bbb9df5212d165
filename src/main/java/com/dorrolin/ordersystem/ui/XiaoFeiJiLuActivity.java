/*
 * Shows a screen titled 消费清单 with a banner ad and an interstitial ad, and after a three-second
 * loading dialog tells the user by toast that nothing has been bought yet. onCreate injects the
 * layout and runs the base setup, then builds the banner and then the interstitial. Each ad is
 * displayed only from its own listener's onAdReceive. initTitle starts the loading dialog and
 * posts a delayed message to handler, whose handleMessage closes the dialog, and onDestroy drops
 * any message still pending.
 */
package com.dorrolin.ordersystem.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYInterstitialAd;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.dorrolin.ordersystem.R;
import com.dorrolin.ordersystem.ToastHelper;

@ContentView(R.layout.xiaofeijilu_activity)
public class XiaoFeiJiLuActivity extends TitleActivityBase {

    private IFLYBannerAd bannerView;
    private LinearLayout layout_ads;
    private IFLYInterstitialAd interstitialAd;

    /**
     * Banner listener. bannerView is read only when a callback fires, and createBannerAd assigns
     * the field before calling loadAd, so it is set by then.
     */
    IFLYAdListener mAdListener = new IFLYAdListener() {
        @Override
        public void onAdReceive() {
            bannerView.showAd();
            Log.d("Ad_Android_Demo", "onAdReceive");
        }

        @Override
        public void onAdFailed(AdError error) {
            Log.d("Ad_Android_Demo", "onAdFailed");
        }

        public void onAdExposure() {

        }

        @Override
        public void onAdClick() {
            Log.d("Ad_Android_Demo", "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d("Ad_Android_Demo", "onAdClose");
        }
    };
    /**
     * Interstitial listener with the same pattern as mAdListener. createInterstitialAd assigns
     * interstitialAd before loadAd hands this listener over.
     */
    IFLYAdListener mAdListener1 = new IFLYAdListener() {
        @Override
        public void onAdReceive() {
            interstitialAd.showAd();
            Log.d("Ad_Android_Demo", "onAdReceive");
        }

        @Override
        public void onAdFailed(AdError error) {
            Log.d("Ad_Android_Demo", "onAdFailed");
        }

        @Override
        public void onAdClick() {
            Log.d("Ad_Android_Demo", "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d("Ad_Android_Demo", "onAdClose");
        }

        public void onAdExposure() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        createBannerAd();
        createInterstitialAd();
    }

    public void createBannerAd() {
        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        bannerView = IFLYBannerAd.createBannerAd(this, adUnitId);
        bannerView.setAdSize(IFLYAdSize.BANNER);
        bannerView.setParameter("download_alert", "true");
        bannerView.loadAd(mAdListener);
        layout_ads = (LinearLayout) findViewById(R.id.layout_adview);
        // Clearing the container first makes the new banner its only child, even if the layout or
        // an earlier call already placed views there.
        layout_ads.removeAllViews();
        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);
    }

    public void createInterstitialAd() {
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");// 获取插屏广告对象
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        interstitialAd.setParameter("download_alert", "true");
        interstitialAd.loadAd(mAdListener1);// 加载广告
    }


    @Override
    protected void initTitle() {
        setUpTitleBack();
        setUpTitleBackRight();
        setUpTitleCentreText("消费清单");
        LoadIngDialog();
        // The delay is 3000 milliseconds. handleMessage never checks the code 1, so any message
        // sent to this handler closes the dialog and shows the toast.
        handler.sendEmptyMessageDelayed(1, 3000);

    }

    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the activity and exists before initTitle posts to it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dialogDismiss();
            ToastHelper.showLongToast(XiaoFeiJiLuActivity.this, "您还未购物哟,赶紧淘淘宝贝吧...");
        }
    };

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so the delayed handleMessage
        // cannot run against an activity that is already destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
