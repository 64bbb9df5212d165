/*
 * Shows the staple-food menu: a loading dialog appears, and after a three-second delay a Handler
 * fills the list from MainActivity.m1s. Tapping a row copies that row's fields into an Intent for
 * JuTiShangPinActivity. During onCreate a banner ad and an interstitial ad are requested. Each
 * ad's listener shows it once it is received. The pending delayed message is dropped in onDestroy.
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

/**
 * 主食
 */
@ContentView(R.layout.m1)
public class ZhuShiActivity extends TitleActivityBase{

    @ViewInject(R.id.m1_listview)
    ListView m1_listview;
    /**
     * 横幅广告监听器。
     */
    IFLYAdListener mAdListener =new IFLYAdListener() {
        @Override
        public void onAdReceive() {
            bannerView.showAd();
            Log.d("Ad_Android_Demo","onAdReceive");
        }

        @Override
        public void onAdFailed(AdError error) {
            Log.d("Ad_Android_Demo","onAdFailed");
        }

        @Override
        public void onAdClick() {
            Log.d("Ad_Android_Demo","onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d("Ad_Android_Demo","onAdClose");
        }

        @Override
        public void onAdExposure() {

        }
    };

    /**
     * 插屏广告监听器。
     */
    IFLYAdListener mAdListener1 =new IFLYAdListener() {

        @Override
        public void onAdReceive() {
            interstitialAd.showAd();
            Log.d("Ad_Android_Demo","onAdReceive");
        }

        @Override
        public void onAdFailed(AdError error) {
            Log.d("Ad_Android_Demo","onAdFailed");
        }

        @Override
        public void onAdClick() {
            Log.d("Ad_Android_Demo","onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d("Ad_Android_Demo","onAdClose");
        }

        @Override
        public void onAdExposure() {

        }
    };

    private IFLYBannerAd bannerView;
    private IFLYInterstitialAd interstitialAd;
    private LinearLayout layout_ads;




    /**
     * Ignores msg.what, so any message posted here dismisses the dialog and binds the list.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            dialogDismiss();
            // The adapter reads the same MainActivity.m1s list that the click listener indexes, so
            // row positions map one-to-one onto entries of m1s.
            m1_listview.setAdapter(new CustomAdapter(ZhuShiActivity.this, MainActivity.m1s,false));
            m1_listview.setOnItemClickListener(listener);

        }
    };

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            Intent intent = new Intent();
            // Each extra copies the value of the same-named key from the tapped row's map, so the
            // detail screen receives the keys kind, headline, imag, describe, common_price and
            // isd.
            intent.putExtra("kind",MainActivity.m1s.get(position).get("kind"));
            intent.putExtra("headline",MainActivity.m1s.get(position).get("headline"));
            intent.putExtra("imag",MainActivity.m1s.get(position).get("imag"));
            intent.putExtra("describe",MainActivity.m1s.get(position).get("describe"));
            intent.putExtra("common_price",MainActivity.m1s.get(position).get("common_price"));
            intent.putExtra("isd",MainActivity.m1s.get(position).get("isd"));


            intent.setClass(ZhuShiActivity.this,JuTiShangPinActivity.class);
            startActivity(intent);


        }
    };


    @Override
       protected void onCreate(Bundle savedInstanceState) {

        // ViewUtils.inject sets the layout named by @ContentView and fills m1_listview. The
        // findViewById call in createBannerAd depends on this having run first.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        //配置
        createBannerAd();
        //配置
        createInterstitialAd();

    }

    /**
     * 配置并加载广告
     */
    public void createBannerAd() {

        //创建IFLYBannerAd对象
        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";//广告位ID
        bannerView = IFLYBannerAd.createBannerAd(ZhuShiActivity.this,adUnitId);
        //设置广告尺寸
        bannerView.setAdSize(IFLYAdSize.BANNER);

        bannerView.setParameter("download_alert", "true");
        //加载广告
        bannerView.loadAd(mAdListener);
        //前往监听器接收你所感兴趣的回调

        //布局中承载IFLYBannerAd的ViewGroup
        layout_ads= (LinearLayout) findViewById(R.id.layout_adview);
        //清除残留的广告
        layout_ads.removeAllViews();
        //将子view加入ViewGroup中
        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);

    }

    /**
     * 配置并加载广告
     */
    public void createInterstitialAd() {

        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";//广告位ID
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(ZhuShiActivity.this, adUnitId);
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        interstitialAd.setParameter("download_alert", "true");
        interstitialAd.loadAd(mAdListener1);
        //前往监听器接收你所感兴趣的回调

    }



    @Override
    protected void initTitle() {



        setUpTitleBack();
        setUpTitleBackRight();
        setUpTitleCentreText("主食");
        // Shows the loading dialog that handleMessage later dismisses.
        LoadIngDialog();

        //采用Handler延时操作，模拟加载效果

        handler.sendEmptyMessageDelayed(1, 3000);

    }

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        finish();

    }

    @Override
    protected void onDestroy() {
        // Drops the delayed message if the screen closes within the three seconds, so
        // handleMessage never touches views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
