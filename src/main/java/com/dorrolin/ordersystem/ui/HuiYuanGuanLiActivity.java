/*
 * Shows a member-management screen that is not yet available. onCreate injects the layout, then
 * builds a banner ad in the layout_adview container and an interstitial ad, and each ad's listener
 * shows it once it loads. initTitle sets up the title bar, opens a loading dialog and posts a
 * message delayed by 3000 ms. When that message arrives, the handler closes the dialog and shows a
 * long toast saying the feature is not open yet. onDestroy clears the pending message so it cannot
 * fire after the screen is gone.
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

@ContentView(R.layout.huiyuanguanli_activity)
public class HuiYuanGuanLiActivity extends TitleActivityBase {
    private IFLYBannerAd bannerView;
    private LinearLayout layout_ads;
    private IFLYInterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection first applies the @ContentView layout, which createBannerAd needs before its
        // findViewById call; super.onCreate runs only after that.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        createBannerAd();
        createInterstitialAd();


    }

    public void createBannerAd() {
        // 创建BannerAd对象
        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        // bannerView is assigned before loadAd so that mAdListener.onAdReceive has a banner to
        // call showAd on.
        bannerView = IFLYBannerAd.createBannerAd(this, adUnitId);

        // 设置广告条尺寸

        bannerView.setAdSize(IFLYAdSize.BANNER);
        bannerView.setParameter("download_alert", "true");
        // mAdListener is a field initializer, so it is already set when onCreate calls this
        // method, even though it is declared further down.
        bannerView.loadAd(mAdListener);

        layout_ads = (LinearLayout) findViewById(R.id.layout_adview);

        // Clearing the container first means it holds only this banner, even if the method runs
        // again.
        layout_ads.removeAllViews();

        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);
    }

    /**
     * Only a successful load does more than log: it shows the banner. A failure is logged and
     * never retried.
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
        // The interstitial is shown from onAdReceive as soon as it loads, so it appears over the
        // screen without any user action.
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
        setUpTitleCentreText("会员管理");
        LoadIngDialog();
        // handleMessage ignores the what value 1, so any delayed message ends the dialog and shows
        // the toast.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Created during field initialization on the UI thread, so handleMessage runs there and may
     * touch the dialog and show the toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialogDismiss();
            ToastHelper.showLongToast(HuiYuanGuanLiActivity.this, "此功能还未开放,敬请期待...");
        }
    };

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        HuiYuanGuanLiActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so the 3000 ms message cannot
        // reach a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
