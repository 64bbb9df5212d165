/*
 * Shows the personal centre: a title bar, the stored user name, and one of two menu panels chosen
 * by the role saved under "NameMode", plus the same banner and interstitial ads as the other
 * screens. initTitle reads the preferences and sets the two panels to opposite visibility, so one
 * is shown and one is gone afterwards. The click handler maps each menu entry's view id to the
 * screen it starts.
 */
package com.dorrolin.ordersystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

@ContentView(R.layout.activity_person_center)
public class PersonCenterActivity extends TitleActivityBase {

    @ViewInject(R.id.Iv_userIc_activity_person_center)
    private ImageView mUserIc;
    @ViewInject(R.id.Tv_UserName_activity_person_center)
    private TextView mUserName;
    @ViewInject(R.id.pc_yonghu)
    private LinearLayout mYonghu;
    @ViewInject(R.id.pc_shangjia)
    private LinearLayout mShangjia;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection fills mYonghu, mShangjia and mUserName, which initTitle needs.
        ViewUtils.inject(this);

        super.onCreate(savedInstanceState);

        createBannerAd();
        createInterstitialAd();

    }
    private IFLYBannerAd bannerView; //横幅广告
    private LinearLayout layout_ads; //布局
    /**
     * Loads the banner through mAdListener, which calls showAd once it arrives, and puts it into
     * layout_adview in place of any earlier child.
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

    //插播广告逻辑
    private IFLYInterstitialAd interstitialAd;

    /**
     * The interstitial is displayed by mAdListener1 as soon as it loads.
     */
    public void createInterstitialAd(){
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        interstitialAd.setParameter("download_alert", "true");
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
    public void onTitleBackClick() {
            // Unlike LiangCaiActivity, the back action only finishes and does not call the base
            // implementation.
            finish();
    }

    @Override
    protected void initTitle() {
        setUpTitleBack();
        setUpTitleBackRight();
        setUpTitleCentreText("个人中心");
        // A missing "NameMode" defaults to "用户", so the user panel is shown. Any other stored
        // value, "商家" included, shows the merchant panel.
        if (SharedPreferencesHelper.getSharedPreferencesStringUtil(this, "NameMode", MODE_PRIVATE, "用户").equals("用户")){
            mYonghu.setVisibility(View.VISIBLE);
            mShangjia.setVisibility(View.GONE);
        }else {
            mYonghu.setVisibility(View.GONE);
            mShangjia.setVisibility(View.VISIBLE);
        }
        // Shows the "用户名：" label followed by the stored name, or just the label when no account
        // has been registered.
        mUserName.setText("用户名："+ SharedPreferencesHelper.getSharedPreferencesStringUtil(this, "User", MODE_PRIVATE, ""));
    }


    @OnClick({R.id.pc_huiyuanguanli,//会员管理
            R.id.pc_jiezhang,//结账
            R.id.pc_shoumaiqingdan,//售卖清单
            R.id.pc_tianjiacaipin,//添加菜品
            R.id.pc_xiaofeiqingdan,//消费清单
            R.id.pc_yidiancaidan,//已点菜单
            R.id.Iv_userIc_activity_person_center//头像
    })
    public void PersonActivityOnClick(View v) {
        // Each id goes to its own screen, except that the checkout entry and the ordered-dishes
        // entry both open Yidiancaidanactivity.
        if (v.getId() == R.id.pc_huiyuanguanli) {
            startActivity(new Intent(this, HuiYuanGuanLiActivity.class));
        } else if (v.getId() == R.id.pc_jiezhang) {
            startActivity(new Intent(this, Yidiancaidanactivity.class));
        } else if (v.getId() == R.id.pc_shoumaiqingdan) {
            startActivity(new Intent(this, ShouMaiQingDanActivity.class));
        } else if (v.getId() == R.id.pc_tianjiacaipin) {
            startActivity(new Intent(this, TianJiaCaiPinActivity.class));
        } else if (v.getId() == R.id.pc_xiaofeiqingdan) {
            startActivity(new Intent(this, XiaoFeiJiLuActivity.class));
        } else if (v.getId() == R.id.pc_yidiancaidan) {
            startActivity(new Intent(this, Yidiancaidanactivity.class));
        } else if (v.getId() == R.id.Iv_userIc_activity_person_center) {

        }
    }
}
