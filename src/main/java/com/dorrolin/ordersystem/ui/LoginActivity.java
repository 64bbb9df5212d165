/*
 * Lets the user pick a role and log in against the one account stored in shared preferences, or
 * move on to registration. Each spinner selection writes the chosen role's text under "NameMode",
 * which PersonCenterActivity later reads to decide which panel to show. Login reads "User" and
 * "Password", which RegisterActivity writes, and compares them with the typed text; only an exact
 * match of both opens MainActivity. Banner and interstitial ads are requested on creation, as on
 * the other screens.
 */
package com.dorrolin.ordersystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYInterstitialAd;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorrolin.ordersystem.MainActivity;
import com.dorrolin.ordersystem.R;
import com.dorrolin.ordersystem.SharedPreferencesHelper;
import com.dorrolin.ordersystem.ToastHelper;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_login)
public class LoginActivity extends Activity {
    @ViewInject(R.id.Sp_name_activity_login)
    private Spinner mSpinner;
    ArrayAdapter<String> adapter;
    @ViewInject(R.id.Et_newPassword_activity_login)
    private EditText mPassword;
    @ViewInject(R.id.Et_nickname_activity_login)
    private EditText mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before setLevelSpinner, which uses the injected mSpinner.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        setLevelSpinner();

        createBannerAd();
        createInterstitialAd();

    }

    private IFLYBannerAd bannerView; //横幅广告
    private LinearLayout layout_ads; //布局
    /**
     * Same banner setup as the other screens: load through mAdListener, then replace whatever
     * layout_adview holds with the banner view.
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
     * The interstitial shows itself from mAdListener1 as soon as it has loaded.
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

    /**
     * Index 0 is "用户" and index 1 is "商家". The spinner starts at index 0 and Android reports that
     * first selection to the listener as well, so "NameMode" becomes "用户" even if the spinner is
     * never touched.
     */
    private void setLevelSpinner() {
        List<String> dataList = new ArrayList<>();
        dataList.add("用户");
        dataList.add("商家");

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(listener);
    }

    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener(){

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The entry text is stored, not its position, and PersonCenterActivity compares
            // against the literal "用户". Renaming an entry here changes which panel that screen
            // shows.
            SharedPreferencesHelper.saveSharedPreferencesStringUtil(LoginActivity.this,"NameMode",MODE_PRIVATE,adapter.getItem(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @OnClick({R.id.BT_login_activity_login, R.id.BT_Resgister_activity_login})
    public void RegisterOnClick(View v) {
        if (v.getId() == R.id.BT_login_activity_login){
            // Both reads default to "" when nothing has been registered. Empty input is rejected
            // by the next check, so login cannot succeed before an account exists.
            String User = SharedPreferencesHelper.getSharedPreferencesStringUtil(this, "User", MODE_PRIVATE, "");
            String Password = SharedPreferencesHelper.getSharedPreferencesStringUtil(this, "Password", MODE_PRIVATE, "");
            // If either field is empty, this branch shows the wrong-name-or-password message even
            // though no comparison was made.
            if (!TextUtils.isEmpty(mUser.getText().toString()) && !TextUtils.isEmpty(mPassword.getText().toString())){
                // Comparison is exact and case-sensitive: with "abc"/"123" stored, typing
                // "ABC"/"123" lands in the failure toast.
                if (mUser.getText().toString().equals(User) && mPassword.getText().toString().equals(Password)) {
                    // This activity is not finished here, so pressing back in MainActivity returns
                    // to the login screen.
                    startActivity(new Intent(this, MainActivity.class));
                    ToastHelper.showLongToast(this,"登录成功!!!");
                }else {
                    ToastHelper.showLongToast(this,"登录失败!!!");
                }
            }else {
                ToastHelper.showLongToast(this,"登录失败,用户名或者密码错误!!!");
            }
        } else if (v.getId() == R.id.BT_Resgister_activity_login) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }
}
