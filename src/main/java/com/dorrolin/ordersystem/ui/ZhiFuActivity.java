/*
 * Shows the amount to pay, which arrives from the ordered-dishes screen as the "zhifu" string
 * extra, beside the same banner and interstitial ad setup used on the other screens. onCreate
 * injects the layout and zhifu_TV before the base setup, then creates the banner and then the
 * interstitial. initTitle sets the title and writes the amount into zhifu. Two buttons bound
 * through an xUtils @OnClick annotation either show a toast or close the screen.
 */
package com.dorrolin.ordersystem.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYInterstitialAd;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorrolin.ordersystem.R;
import com.dorrolin.ordersystem.ToastHelper;

@ContentView(R.layout.zhi_fu_activity)
public class ZhiFuActivity extends TitleActivityBase {
    @ViewInject(R.id.zhifu_TV)
    TextView zhifu;
    private IFLYBannerAd bannerView;
    private LinearLayout layout_ads;
    private IFLYInterstitialAd interstitialAd;

    /**
     * bannerView is read only when a callback fires, after createBannerAd has assigned it and
     * called loadAd.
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
     * Same pattern as mAdListener, but it shows interstitialAd, which createInterstitialAd assigns
     * before loading.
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
        // Clearing the container keeps the new banner as its only child.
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
        setUpTitleCentreText("支付");
        // getStringExtra returns null when the extra is absent, and string concatenation then
        // writes "null". For "20.5" the text becomes 您本次消费:20.5元.
        String zhi = getIntent().getStringExtra("zhifu");
        // zhifu is filled by ViewUtils.inject at the top of onCreate, so this line needs initTitle
        // to run after that call.
        zhifu.setText("您本次消费:" + zhi + "元");
    }

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        finish();
    }

    /**
     * Once ViewUtils.inject has bound them, both ids route to this one method. The view id picks
     * the branch, and any other id is ignored.
     */
    @OnClick({R.id.queren, R.id.quxiao})
    public void RegisterOnClick(View view) {
        if (view.getId() == R.id.queren) {
            // The confirm button only shows a toast. It neither closes the screen nor starts
            // another activity.
            ToastHelper.showLongToast(ZhiFuActivity.this, "账号或者密码错误!!!");
        } else if (view.getId() == R.id.quxiao) {
            // Cancel finishes without setting a result, so the user returns to the previous screen
            // in the task.
            finish();
        }
    }
}
