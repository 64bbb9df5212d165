/*
 * Shows one dish's details from Intent extras set by the list screen: the title from headline, the
 * image from the file path in imag, a price and description line, and an order button labelled by
 * isd. initTitle opens a loading dialog and posts a delayed message; the handler fills the views
 * 3000 ms later, and onDestroy clears that message. Pressing the order button writes the dish
 * through AddFoodDbHelper.isDingGou and closes the screen. In 商家 mode, a title-bar 编辑 button
 * forwards the same extras to TianJiaCaiPinActivity with isd set to "0".
 */
package com.dorrolin.ordersystem.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dorrolin.ordersystem.SharedPreferencesHelper;
import com.dorrolin.ordersystem.ToastHelper;
import com.dorrolin.ordersystem.dao.AddFoodDbHelper;

@ContentView(R.layout.ju_ti_shang_pin_activity)
public class JuTiShangPinActivity extends TitleActivityBase {

    /**
     * These four view fields are filled by ViewUtils.inject in onCreate; the handler and the click
     * method use them afterwards.
     */
    @ViewInject(R.id.XinagqingTV2)
    TextView XiangqingTV;
    @ViewInject(R.id.XinagqingBT13)
    Button XiangqingBT1;
    @ViewInject(R.id.XinagqingIV1)
    ImageView XiangqingIV;
    @ViewInject(R.id.XinagqingBT24)
    Button XiangqingBT2;
    private IFLYBannerAd bannerView;
    private LinearLayout layout_ads;
    private IFLYInterstitialAd interstitialAd;
    /**
     * Field initializers run at construction, so both listeners exist before onCreate starts
     * loading ads.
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
    /**
     * handleMessage ignores msg.what and reads everything straight from getIntent each time it
     * runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialogDismiss();
            Intent intent = getIntent();
            String Biaoti = intent.getStringExtra("headline");
            // TextUtils.isEmpty treats a missing extra (null) like an empty one, so both fall back
            // to the 商品详情 title.
            if (TextUtils.isEmpty(Biaoti)) {
                setUpTitleCentreText("商品详情");
            } else {
                setUpTitleCentreText(Biaoti);
            }
            String IMG = intent.getStringExtra("imag");
            String Xiangqing = intent.getStringExtra("describe");
            String Jiage = intent.getStringExtra("common_price");
            String is = intent.getStringExtra("isd");
            // Missing extras are concatenated as the text null. For example, common_price "28" and
            // describe "微辣" give 价格:28元, a line break, then 商品详情:微辣.
            TV(XiangqingTV, "价格:" + Jiage + "元\n" + "商品详情:" + Xiangqing);
            IMG(XiangqingIV, IMG);
            // Only the exact string "1" gives 已订购; null, empty or any other value gives 订购.
            if (!TextUtils.isEmpty(is)) {
                if ("1".equals(is)) {
                    XiangqingBT1.setText("已订购");
                } else {
                    XiangqingBT1.setText("订购");
                }
            } else {
                XiangqingBT1.setText("订购");
            }
        }
    };
    /**
     * Holds the bitmap most recently decoded by IMG.
     */
    private Bitmap bm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        createBannerAd();
        createInterstitialAd();
    }

    public void createBannerAd() {
        // 创建BannerAd对象
        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        bannerView = IFLYBannerAd.createBannerAd(this, adUnitId);
        // 设置广告条尺寸
        bannerView.setAdSize(IFLYAdSize.BANNER);
        bannerView.setParameter("download_alert", "true");
        bannerView.loadAd(mAdListener);

        layout_ads = (LinearLayout) findViewById(R.id.layout_adview);

        layout_ads.removeAllViews();

        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);
    }

    public void createInterstitialAd() {
        // 创建IFLYInterstitialAd对象
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        // 设置广告尺寸
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);

        interstitialAd.setParameter("download_alert", "true");
        interstitialAd.loadAd(mInterstitialAdListener);

    }

    @Override
    protected void initTitle() {
        setUpTitleBack();
        setUpTitleBackRight();
        // NameMode is read from private preferences with 用户 as the default, so only a stored value
        // of exactly 商家 adds the 编辑 button and relabels the order button.
        if(SharedPreferencesHelper.getSharedPreferencesStringUtil(this,"NameMode",MODE_PRIVATE,"用户").equals("商家")){
            setUpTitleRightSearchBtn("编辑");
            XiangqingBT1.setText("确认");
        }
        setUpTitleCentreText("商品详情");
        LoadIngDialog();
        handler.sendEmptyMessageDelayed(1, 3000);
    }


    private void TV(TextView tv, String s) {
        // Its only caller passes a concatenated string, which is never null.
        tv.setText(s.toString());
    }

    private void IMG(ImageView imag, String s) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A sample size of 4 decodes at a quarter of the width and height, one sixteenth of the
        // pixels, which cuts memory use for large photos.
        opts.inSampleSize = 4;
        imag.setBackgroundColor(Color.parseColor("#ffffff"));
        // decodeFile returns null when the file cannot be decoded, and the view then shows no
        // image over the white background.
        bm = BitmapFactory.decodeFile(s, opts);
        imag.setImageBitmap(bm);
    }


    /**
     * One method serves both buttons and tells them apart by view id.
     */
    @OnClick({R.id.XinagqingBT13, R.id.XinagqingBT24})
    public void RegisterOnClick(View v) {
        if (v.getId() == R.id.XinagqingBT13) {
            if (XiangqingBT1.getText().toString().equals("订购")) {
                XiangqingBT1.setText("已订购");
            }
            if (XiangqingBT1.getText().toString().equals("已订购")) {
                XiangqingBT1.setText("订购");
            } else {
                JuTiShangPinActivity.this.finish();
            }
            // finish above does not stop this method. On every press of this button, the extras
            // below are read again and written through isDingGou with "1" as the first argument,
            // then a toast is shown and finish is called.
            Intent intent = getIntent();
            String Biaoti = intent.getStringExtra("headline");
            String IMG = intent.getStringExtra("imag");
            String Xiangqing = intent.getStringExtra("describe");
            String Jiage = intent.getStringExtra("common_price");
            AddFoodDbHelper dbHelper = new AddFoodDbHelper(this);
            dbHelper.isDingGou("1", Biaoti, IMG, Jiage, Xiangqing);
            ToastHelper.showLongToast(this, "订购成功!!!");
            JuTiShangPinActivity.this.finish();

        } else if (v.getId() == R.id.XinagqingBT24) {
            // The second button closes the screen without touching the database.
            JuTiShangPinActivity.this.finish();
        }
    }

    // 标题栏右侧"编辑"按钮: 带着当前商品信息打开编辑页面
    @Override
    public void onTitleRightSearchBtnClick(View v) {
        // Only the extras are forwarded: the image goes as its path string, not as bm.
        super.onTitleRightSearchBtnClick(v);
        Intent intent1 = new Intent(this, TianJiaCaiPinActivity.class);
        Intent intent = getIntent();
        String kind1 = intent.getStringExtra("kind");
        String Biaoti = intent.getStringExtra("headline");
        String IMG = intent.getStringExtra("imag");
        String Xiangqing = intent.getStringExtra("describe");
        String Jiage = intent.getStringExtra("common_price");
        intent1.putExtra("headline", Biaoti);
        intent1.putExtra("kind", kind1);
        intent1.putExtra("imag", IMG);
        intent1.putExtra("describe", Xiangqing);
        intent1.putExtra("common_price", Jiage);
        // isd goes out as "0" whatever value this screen received.
        intent1.putExtra("isd", "0");
        startActivity(intent1);

    }

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        JuTiShangPinActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the delayed message so handleMessage cannot update views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
