/*
 * Shows the hot-pot dish list. initTitle opens a loading dialog, and 3000 ms later the handler
 * fills m6_listview from the shared MainActivity.m6s list. Tapping a row copies that dish's fields
 * into an Intent and opens JuTiShangPinActivity. Banner and interstitial ads are created in
 * onCreate, and their listeners show them once loaded. The list stays empty until the delayed
 * message arrives, and onDestroy removes that message if the screen closes first.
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

@ContentView(R.layout.m6)
public class HuoGuoActivity extends TitleActivityBase {
    /**
     * Filled by ViewUtils.inject in onCreate; it is null before that.
     */
    @ViewInject(R.id.m6_listview)
    ListView m6_listview;
    private IFLYBannerAd bannerView;
    private LinearLayout layout_ads;
    private IFLYInterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the layout is set and m6_listview is filled
        // before anything looks up views.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        createBannerAd();
        createInterstitialAd();

    }

    public void createBannerAd() {
        // 创建BannerAd对象
        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        // Assigned before loadAd, because the listener's onAdReceive reads this field.
        bannerView = IFLYBannerAd.createBannerAd(this, adUnitId);

        // 设置广告条尺寸
        bannerView.setAdSize(IFLYAdSize.BANNER);
        bannerView.setParameter("download_alert", "true");
        bannerView.loadAd(mAdListener);

        // Works only after inject has set the layout, since layout_adview lives in it.
        layout_ads = (LinearLayout) findViewById(R.id.layout_adview);

        layout_ads.removeAllViews();

        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);
    }


    /**
     * A field initializer, so it already exists when onCreate calls createBannerAd.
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
        // The listener shows the interstitial as soon as it loads; on failure only a log line is
        // written.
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
        setUpTitleCentreText("火锅");
        LoadIngDialog();
        // The dialog stays up for the full 3000 ms; nothing in this class loads data during the
        // wait, and m6s is only read when the message lands.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialogDismiss();
            // The adapter and the click listener read the same m6s list, so a row's position maps
            // straight to its entry there.
            m6_listview.setAdapter(new CustomAdapter(HuoGuoActivity.this, MainActivity.m6s, false));
            // The click listener is attached only here, so rows cannot be tapped before the
            // delayed message arrives.
            m6_listview.setOnItemClickListener(listener);
        }
    };

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each extra is the raw value stored under the same key in the row's map.
            // JuTiShangPinActivity reads them back by these keys, and isd decides whether its
            // button shows 已订购 (for "1") or 订购.
            Intent intent = new Intent();
            // 把所选菜品的信息传给详情页
            intent.putExtra("kind", MainActivity.m6s.get(position).get("kind"));
            intent.putExtra("headline", MainActivity.m6s.get(position).get("headline"));
            intent.putExtra("imag", MainActivity.m6s.get(position).get("imag"));
            intent.putExtra("describe", MainActivity.m6s.get(position).get("describe"));
            intent.putExtra("common_price", MainActivity.m6s.get(position).get("common_price"));
            intent.putExtra("isd", MainActivity.m6s.get(position).get("isd"));
            // setClass names the detail screen explicitly, so no intent resolution is involved.
            intent.setClass(HuoGuoActivity.this, JuTiShangPinActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        HuoGuoActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending message so handleMessage never touches m6_listview after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
