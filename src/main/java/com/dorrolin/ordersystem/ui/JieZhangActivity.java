/*
 * Shows the checkout screen: a title bar titled 结账 with back buttons, a banner ad in layout_adview
 * and an interstitial ad. onCreate injects the layout first, then creates both ads. Each ad's
 * listener calls showAd once its load succeeds and otherwise only logs. Unlike the sibling
 * screens, it posts no delayed message, so it needs no onDestroy cleanup.
 */
package com.dorrolin.ordersystem.ui;

import android.os.Bundle;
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

@ContentView(R.layout.jiezhang_activity)
public class JieZhangActivity extends TitleActivityBase {
    private IFLYBannerAd bannerView;
    private LinearLayout layout_ads;
    private IFLYInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @ContentView layout must be set here, before createBannerAd looks up layout_adview.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        createBannerAd();
        createInterstitialAd();
    }

    public void createBannerAd() {
        // 创建BannerAd对象
        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        // Set before loadAd, because mAdListener.onAdReceive calls showAd on this field.
        bannerView = IFLYBannerAd.createBannerAd(this, adUnitId);

        // 设置广告条尺寸

        bannerView.setAdSize(IFLYAdSize.BANNER);
        bannerView.setParameter("download_alert", "true");
        bannerView.loadAd(mAdListener);

        layout_ads = (LinearLayout) findViewById(R.id.layout_adview);
        // Removing old children keeps a single banner in the container.
        layout_ads.removeAllViews();
        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);
    }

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

        @Override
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

    public void createInterstitialAd() {
        // 创建IFLYInterstitialAd对象
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        // 设置广告尺寸
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);

        interstitialAd.setParameter("download_alert", "true");
        // Loading starts immediately, and the interstitial appears over the checkout screen
        // whenever onAdReceive fires.
        interstitialAd.loadAd(mInterstitialAdListener);

    }

    IFLYAdListener mInterstitialAdListener = new IFLYAdListener() {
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

    @Override
    protected void initTitle() {
        setUpTitleBack();
        setUpTitleBackRight();
        // No loading dialog is opened here, so nothing needs dismissing later.
        setUpTitleCentreText("结账");

    }

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        // finish follows the base back handling, so the back arrow closes this screen.
        JieZhangActivity.this.finish();

    }


}
