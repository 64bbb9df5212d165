/*
 * Shows one dish category (title "炒菜") as a list, together with a banner ad and an interstitial
 * ad. onCreate injects the layout and views, then creates and loads both ads. initTitle sets up
 * the title bar, shows a loading dialog and posts a message; 3 s later the handler builds a
 * CustomAdapter over MainActivity.m4s. Tapping a row sends that dish's fields as extras to
 * JuTiShangPinActivity. The adapter and the click handler read the same shared list, so their
 * positions must stay in step.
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

@ContentView(R.layout.m4)
public class ChaoCaiActivity extends TitleActivityBase{
    @ViewInject(R.id.m4_listview)
	ListView m4_listview;
/**
 * Assigned in createBannerAd before loadAd, so the listener's showAd call has an object to act on.
 */
private IFLYBannerAd bannerView;
	
	IFLYAdListener mAdListener = new IFLYAdListener() {
		
		@Override
		public void onAdReceive() {
			// The banner is shown only after an ad arrives; a failure just writes a log line.
			bannerView.showAd();
			 
			Log.d("Ad_Android_Demo", "onAdReceive");
		}
		
		@Override
		public void onAdFailed(AdError error) {
			Log.d("Ad_Android_Demo", "onAdFailed");
		}
		
		@Override
		public void onAdClose() {
			Log.d("Ad_Android_Demo", "onAdClose");
		}
		
		@Override
		public void onAdClick() {
			Log.d("Ad_Android_Demo", "onAdClick");
		}

		@Override
		public void onAdExposure() {
			
		}
	};
	private LinearLayout layout_ads;
	private IFLYInterstitialAd interstitialAd;
	IFLYAdListener mAdListener1 = new IFLYAdListener() {
		
		@Override
		public void onAdReceive() {
			
			// The interstitial is shown as soon as it loads, with no user action needed.
			interstitialAd.showAd();
			 
			Log.d("Ad_Android_Demo", "onAdReceive");
		}
		
		@Override
		public void onAdFailed(AdError error) {
			Log.d("Ad_Android_Demo", "onAdFailed");
		}
		
		@Override
		public void onAdClose() {
			Log.d("Ad_Android_Demo", "onAdClose");
		}
		
		@Override
		public void onAdClick() {
			Log.d("Ad_Android_Demo", "onAdClick");
		}

		@Override
		public void onAdExposure() {
			
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// inject applies @ContentView to set the layout and fills the @ViewInject fields.
		// createBannerAd depends on this, because it looks up R.id.layout_adview in that layout.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		createBannerAd();
		createInterstitialAd();
	}

	public void createBannerAd() {
		// 创建banner广告(BannerAd),传入IFLYAdListener接口处理相关的广告回调。
		// 参数为广告位id
		String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
		bannerView = IFLYBannerAd.createBannerAd(this, adUnitId);
		bannerView.setAdSize(IFLYAdSize.BANNER);
		bannerView.setParameter("download_alert", "true");
		bannerView.loadAd(mAdListener);
		// 将loadAd和view绑定, loadAd不成功时不会显示ad.清空banner中的所有view & 添加 adView
		layout_ads = (LinearLayout) findViewById(R.id.layout_adview);
		// Clearing the container first leaves the new banner as its only child.
		layout_ads.removeAllViews();
		layout_ads.addView(bannerView);
		layout_ads.setVisibility(View.VISIBLE);
		
	}
	public void createInterstitialAd() {
		interstitialAd = IFLYInterstitialAd.createInterstitialAd(this,
				"YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
		interstitialAd.setParameter("download_alert", "true");
		interstitialAd.loadAd(mAdListener1);
	}
	
	@Override
	protected void initTitle() {
		setUpTitleBack();
		setUpTitleBackRight();
		setUpTitleCentreText("炒菜");
		LoadIngDialog();
		// The list is built only after this 3000 ms delay, while the loading dialog is showing.
		// The handler never checks the message number 1.
		handler.sendEmptyMessageDelayed(1, 3000);
	}

	
	/**
	 * Created along with the activity on the main thread, so handleMessage runs on the UI thread
	 * and may touch views.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			dialogDismiss();
			// Passing false lets each row's label follow its own "isd" value. The adapter shares
			// the map objects, so its toggles show up in the extras sent by the click handler.
			m4_listview.setAdapter(new CustomAdapter(ChaoCaiActivity.this,MainActivity.m4s,false));
			m4_listview.setOnItemClickListener(listener);
		}
		
	};
	/**
	 * 获取点击的item
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes MainActivity.m4s directly. This is the same list the adapter shows, so
			// the positions line up.
			Intent intent = new Intent();
			intent.putExtra("kind", MainActivity.m4s.get(position).get("kind"));
			intent.putExtra("headline", MainActivity.m4s.get(position).get("headline"));
			intent.putExtra("imag", MainActivity.m4s.get(position).get("imag"));
			intent.putExtra("describe", MainActivity.m4s.get(position).get("describe"));
			intent.putExtra("common_price", MainActivity.m4s.get(position).get("common_price"));
			intent.putExtra("isd", MainActivity.m4s.get(position).get("isd"));
			intent.setClass(ChaoCaiActivity.this, JuTiShangPinActivity.class);
			startActivity(intent);
		}
	};
	@Override
	public void onTitleBackClick() {
		super.onTitleBackClick();
		// Closes this screen after the base class has handled the back tap.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending delayed message, so handleMessage never runs against a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
