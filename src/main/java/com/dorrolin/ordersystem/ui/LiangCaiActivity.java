/*
 * Shows the list in MainActivity.m5s after a short loading pause, with a banner ad and an
 * interstitial ad, and opens JuTiShangPinActivity for the tapped row. onCreate injects the layout
 * and views, then requests both ads. initTitle sets up the title bar, shows a loading dialog and
 * posts a delayed message; the handler then dismisses the dialog, binds the list and attaches the
 * click listener. The click listener reads m5s by row position, so the rows and that list must
 * stay in step.
 */
package com.dorrolin.ordersystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYInterstitialAd;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorrolin.ordersystem.MainActivity;
import com.dorrolin.ordersystem.R;
import com.dorrolin.ordersystem.adapter.CustomAdapter;

@ContentView(R.layout.m5)
public class LiangCaiActivity extends TitleActivityBase {
    @ViewInject(R.id.m5_listview)
    ListView m5_listview;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // xUtils sets the content view from @ContentView and fills the @ViewInject fields here;
        // this must happen before createBannerAd, which looks up layout_adview in that layout.
        ViewUtils.inject(this);

        super.onCreate(savedInstanceState);

        createBannerAd();
        createInterstitialAd();

    }
    private IFLYBannerAd bannerView; //横幅广告
    private LinearLayout layout_ads; //布局
    /**
     * Starts the load through mAdListener and then places the banner in layout_adview. The view
     * can be added before any ad arrives, because showAd is only called once onAdReceive fires.
     */
    public void createBannerAd(){
        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        bannerView = IFLYBannerAd.createBannerAd(this, adUnitId);
        //设置广告尺寸
        bannerView.setAdSize(IFLYAdSize.BANNER);
        //设置下载提示
        bannerView.setParameter("download_alert", "true");
        bannerView.loadAd(mAdListener);
        //将广告条展示到布局上
        layout_ads = (LinearLayout) findViewById(R.id.layout_adview);
        // Clearing the container first keeps a repeated call from stacking a second banner next to
        // the old one.
        layout_ads.removeAllViews();
        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);
    }

    /**
     * Field initialisers run at construction, so this listener exists before onCreate hands it to
     * loadAd. bannerView is assigned before loadAd, so it is set by the time onAdReceive calls
     * showAd.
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

    //插播广告逻辑
    private IFLYInterstitialAd interstitialAd;

    public void createInterstitialAd(){
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        interstitialAd.setParameter("download_alert", "true");
        // The interstitial is shown as soon as mAdListener1 reports it loaded, with no other
        // trigger.
        interstitialAd.loadAd(mAdListener1);
    }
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
        setUpTitleCentreText("凉菜");
        LoadIngDialog();
        // The message code 1 is never checked by the handler, so any message it gets dismisses the
        // dialog and rebinds the list; here that happens 3000 ms after the title is set up.
        handler.sendEmptyMessageDelayed(1,3000);
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            dialogDismiss();
            m5_listview.setAdapter(new CustomAdapter(LiangCaiActivity.this, MainActivity.m5s,false));
            m5_listview.setOnItemClickListener(listener);
        }
    };
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent();
            // Position indexes m5s directly, so tapping the third row reads m5s.get(2). Each of
            // the six values is passed under the same key it has in the row's map.
            intent.putExtra("kind",MainActivity.m5s.get(position).get("kind"));
            intent.putExtra("headline",MainActivity.m5s.get(position).get("headline"));
            intent.putExtra("imag",MainActivity.m5s.get(position).get("imag"));
            intent.putExtra("describe",MainActivity.m5s.get(position).get("describe"));
            intent.putExtra("common_price",MainActivity.m5s.get(position).get("common_price"));
            intent.putExtra("isd",MainActivity.m5s.get(position).get("isd"));

            intent.setClass(LiangCaiActivity.this,JuTiShangPinActivity.class);
            startActivity(intent);
        }
    };
    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, including the delayed bind, so it cannot
        // touch the dialog or the list after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
