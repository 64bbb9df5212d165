/*
 * Registers the single account that LoginActivity checks, storing the name and password in shared
 * preferences after a series of checks, and shows a banner and an interstitial ad. initTitle sets
 * up the title bar and attaches the agreement checkbox listener, which keeps isCheckedAgreement in
 * step with the box. The confirm button runs the checks in turn: agreement, then non-empty fields,
 * then equal passwords. Only when all three pass are the values saved and the screen closed.
 */
package com.dorrolin.ordersystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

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

@ContentView(R.layout.activity_register)
public class RegisterActivity extends TitleActivityBase {
    @ViewInject(R.id.Et_name_activity_register)
    EditText name;
    @ViewInject(R.id.Et_password0_activity_register)
    EditText password;
    @ViewInject(R.id.Et_password1_activity_register)
    EditText password1;
    @ViewInject(R.id.checkBox_activity_register)
    CheckBox mCheckBox;
    @ViewInject(R.id.BT_register_cancelBtn_activity_register)
    Button mCancelBtn;
    @ViewInject(R.id.BT_register_notarizeBtn_activity_register)
    Button mNotarizeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must precede the ad setup, which looks up layout_adview, and initTitle, which
        // uses mCheckBox.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);

        createBannerAd();
        createInterstitialAd();

    }
    private IFLYBannerAd bannerView; //横幅广告
    private LinearLayout layout_ads; //布局
    /**
     * Loads the banner through mAdListener and swaps it into layout_adview.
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
     * The interstitial is shown by mAdListener1 as soon as it has loaded.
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
        finish();
    }

    @Override
    protected void initTitle() {
        setUpTitleBack();
        setUpTitleBackRight();
        setUpTitleCentreText("注册");

        // The checkbox listener is attached here, so the agreement flag only follows the box once
        // initTitle has run.
        initActivity();
    }

    @OnClick({R.id.BT_register_cancelBtn_activity_register,//取消
            R.id.BT_register_notarizeBtn_activity_register//确定
    })
    public void RegisterOnClick(View v) {
        if (v.getId() == R.id.BT_register_cancelBtn_activity_register) {
            finish();
        } else if (v.getId() == R.id.BT_register_notarizeBtn_activity_register) {
            // The first failing check picks the toast: agreement, then empty fields, then a
            // password mismatch.
            if (isCheckedAgreement) {
                    if (!TextUtils.isEmpty(name.getText().toString()) && !TextUtils.isEmpty(password.getText().toString()) && !TextUtils.isEmpty(password1.getText().toString())) {
                        if (password.getText().toString().equals(password1.getText().toString())) {
                            // Writing "User" and "Password" replaces any earlier pair, so
                            // registering again changes the only account login accepts.
                            SharedPreferencesHelper.saveSharedPreferencesStringUtil(this, "User", MODE_PRIVATE, name.getText().toString());
                            SharedPreferencesHelper.saveSharedPreferencesStringUtil(this, "Password", MODE_PRIVATE, password.getText().toString());
                            ToastHelper.showLongToast(this, "注册成功!!!");
                            // Closing returns to the screen that started registration, such as
                            // LoginActivity, where the new account can be used at once.
                            finish();
                        } else {
                            // On a mismatch the name is cleared along with both passwords, so
                            // everything has to be typed again.
                            password.setText("");
                            password1.setText("");
                            name.setText("");
                            ToastHelper.showLongToast(this, "密码两次输入不正确!!!");
                        }
                    }else {
                        ToastHelper.showLongToast(this, "密码或者用户名填写不正确!!!");
                    }
            } else {
                ToastHelper.showLongToast(this, "需要同意协议!!!");
            }
        }
    }

    /**
     * Starts true and changes only through the checkbox listener, so the agreement check passes if
     * the box is never toggled.
     */
    private boolean isCheckedAgreement = true;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            isCheckedAgreement = isChecked;

        }
    };
    /**
     * Must run after injection, because mCheckBox is filled by ViewUtils.inject.
     */
    private void initActivity() {
        mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
