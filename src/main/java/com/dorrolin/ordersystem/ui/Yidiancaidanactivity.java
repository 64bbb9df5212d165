/*
 * Lists the dishes already ordered, read from AddFoodDbHelper.YiDianCaiPin as rows of string maps,
 * under banner and interstitial ads set up the same way as on the other screens. initTitle shows a
 * loading dialog, and three seconds later handler builds a CustomAdapter over a fresh query and
 * binds the row-click and button-change listeners. When the adapter reports a change, the same
 * delayed reload runs again. Tapping a row opens JuTiShangPinActivity with that row's fields. The
 * title's 结账 button totals common_price over all rows and passes the total to ZhiFuActivity as the
 * "zhifu" extra.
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
import com.dorrolin.ordersystem.R;
import com.dorrolin.ordersystem.adapter.CustomAdapter;
import com.dorrolin.ordersystem.dao.AddFoodDbHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.yidiancaidan_activity)
public class Yidiancaidanactivity extends TitleActivityBase {
    @ViewInject(R.id.yidiancaipin)
    ListView yidiancaipin;
    private CustomAdapter adapter;
    private IFLYBannerAd bannerView;
    private LinearLayout layout_ads;

    private IFLYInterstitialAd interstitialAd;

    /**
     * bannerView is read only inside callbacks, and those follow createBannerAd's assignment and
     * its loadAd call.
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
     * Same as mAdListener, but it shows interstitialAd, which createInterstitialAd assigns before
     * loading.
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
        // Must precede super.onCreate so the layout and yidiancaipin are ready before the base
        // class uses them.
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
        // Removing old children keeps the new banner as the container's only view.
        layout_ads.removeAllViews();
        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);
    }

    public void createInterstitialAd() {
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");//获取全屏广告对象
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        interstitialAd.setParameter("download_alert", "true");
        interstitialAd.loadAd(mAdListener1);// 加载广告
    }


    @Override
    protected void initTitle() {
        setUpTitleBack();
        setUpTitleBackRight();
        setUpTitleRightSearchBtn("结账");
        setUpTitleCentreText("已点菜品");
        LoadIngDialog();
        // The first load is held back 3000 milliseconds behind the loading dialog. handleMessage
        // does not inspect the code 1.
        handler.sendEmptyMessageDelayed(1, 3000);

    }

    /**
     * Each message rebuilds everything: a new database query, a new adapter that replaces the old
     * one, and the listeners reattached. listener and buttonChangeListener are declared below this
     * field, but they are read only when a message arrives, and by then construction has set them.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            dialogDismiss();
            // The rows are queried anew on every message. The list the adapter holds is not
            // refreshed until the next message.
            adapter = new CustomAdapter(Yidiancaidanactivity.this, new AddFoodDbHelper(Yidiancaidanactivity.this).YiDianCaiPin(), true);
            yidiancaipin.setAdapter(adapter);
            yidiancaipin.setOnItemClickListener(listener);
            adapter.setButtonChangeListener(buttonChangeListener);

        }

    };

    /**
     * The adapter reports a change. True shows the dialog and reloads after 3 s; false does
     * nothing.
     */
    private CustomAdapter.OnButtonChangeListener buttonChangeListener = new CustomAdapter.OnButtonChangeListener() {

        @Override
        public void onButtonChange(Boolean isChange) {
            if (isChange) {
                LoadIngDialog();
                // Posting a message, rather than rebuilding directly, sends the reload through
                // handleMessage, so the dialog is dismissed in the same step that sets the new
                // adapter.
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    @Override
    public void onTitleRightSearchBtnClick(View v) {
        super.onTitleRightSearchBtnClick(v);
        // Each row adds its common_price once. For example, rows 12.5 and 8 give 20.5, sent as
        // "20.5"; a single 20 gives "20.0"; no rows give "0.0". A missing or non-numeric price
        // throws while parsing. The adding is done in decimal, so 0.1 + 0.2 is sent as "0.3".
        Double sum = 0.0;
        Intent intent = new Intent();
        intent.setClass(this, ZhiFuActivity.class);
        // The total comes from a new query, not from the adapter, so it reflects the database at
        // the moment of the tap.
        List<HashMap<String, String>> list = new AddFoodDbHelper(this).YiDianCaiPin();
        for (int i = 0; i < list.size(); i++) {
            sum = BigDecimal.valueOf(Double.parseDouble(list.get(i).get("common_price"))).add(BigDecimal.valueOf(sum)).doubleValue();
        }
        // Concatenating with an empty string turns the Double into its Double.toString form, which
        // ZhiFuActivity.initTitle shows unchanged.
        intent.putExtra("zhifu", "" + sum);
        startActivity(intent);
    }

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        finish();
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        // parent ListView
        // view 在ListView 中 被点击的view
        // position 在ListView 中 被点击的view 的position,从0开始
        // id 在ListView 中 被点击的view 所在行的id,从0开始
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list is queried again and indexed by the clicked position. This relies on the
            // query returning rows in the same order and count as the list the adapter was built
            // from.
            List<HashMap<String, String>> list = new AddFoodDbHelper(Yidiancaidanactivity.this).YiDianCaiPin();
            Intent intent = new Intent();
            // Only these four string fields go to JuTiShangPinActivity. A key missing from the
            // row's map is put as a null extra.
            intent.putExtra("headline", list.get(position).get("headline"));
            intent.putExtra("imag", list.get(position).get("imag"));
            intent.putExtra("describe", list.get(position).get("describe"));
            intent.putExtra("common_price", list.get(position).get("common_price"));
            intent.setClass(Yidiancaidanactivity.this, JuTiShangPinActivity.class);
            startActivity(intent);

        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending reload messages, including ones posted by buttonChangeListener, so
        // handleMessage cannot touch the list view after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
