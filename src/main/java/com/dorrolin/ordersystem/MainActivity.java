/*
 * Shows the app's home screen: a title-bar search box, six category buttons, four preview tiles
 * and two ads from the IFLY ad SDK. Each onResume shows a loading dialog and posts a delayed
 * message. The Handler then reads every dish row from AddFoodDbHelper, sorts the rows by their
 * "kind" value into six public static lists, and fills each tile with the first dish of one list.
 * Search text is held in the field s. The search button runs a query and lists the results in a
 * full-screen popup, and tapping a result or a tile sends that dish's fields to
 * JuTiShangPinActivity.
 */
package com.dorrolin.ordersystem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYInterstitialAd;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorrolin.ordersystem.adapter.CustomAdapter;
import com.dorrolin.ordersystem.dao.AddFoodDbHelper;
import com.dorrolin.ordersystem.ui.ChaoCaiActivity;
import com.dorrolin.ordersystem.ui.GaoDianActivity;
import com.dorrolin.ordersystem.ui.HuoGuoActivity;
import com.dorrolin.ordersystem.ui.JuTiShangPinActivity;
import com.dorrolin.ordersystem.ui.LiangCaiActivity;
import com.dorrolin.ordersystem.ui.PersonCenterActivity;
import com.dorrolin.ordersystem.ui.ShuiGuoActivity;
import com.dorrolin.ordersystem.ui.TianJiaCaiPinActivity;
import com.dorrolin.ordersystem.ui.TitleActivityBase;
import com.dorrolin.ordersystem.ui.ZhuShiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面
 * 处理搜索-以及键盘监听
 * 图片的保存地址使用Handler去查询数据库
 */

public class MainActivity extends TitleActivityBase
{

    /**
     * One list per kind string, rebuilt by the Handler on each resume. Because they are static,
     * their contents outlive this activity instance and are visible to any class that reads them.
     */
    public static List<HashMap<String, String>> m1s  = new ArrayList<HashMap<String, String>>();  //主食
    public static List<HashMap<String, String>> m2s  = new ArrayList<HashMap<String, String>>();  //水果
    public static List<HashMap<String, String>> m3s  = new ArrayList<HashMap<String, String>>();  //糕点
    public static List<HashMap<String, String>> m4s  = new ArrayList<HashMap<String, String>>();  //炒菜
    public static List<HashMap<String, String>> m5s  = new ArrayList<HashMap<String, String>>();  //凉菜
    public static List<HashMap<String, String>> m6s  = new ArrayList<HashMap<String, String>>();  //火锅
    /**
     * Container for the banner view, filled in createBannerAd.
     */
    private LinearLayout                        layout_ads;
    @ViewInject(R.id.m71)
    ImageView                                   m71;
    @ViewInject(R.id.m72)
    TextView                                    m72;
    @ViewInject(R.id.m81)
    ImageView                                   m81;
    @ViewInject(R.id.m82)
    TextView                                    m82;
    @ViewInject(R.id.m91)
    ImageView                                   m91;
    @ViewInject(R.id.m92)
    TextView                                    m92;
    @ViewInject(R.id.m101)
    ImageView                                   m101;
    @ViewInject(R.id.m102)
    TextView                                    m102;
    private IFLYBannerAd bannerView;                 //Banner广告
    private IFLYInterstitialAd interstitialAd;

    /**
     * Listener for the banner load started in createBannerAd. The banner is shown only once
     * onAdReceive reports a successful load.
     */
    IFLYAdListener mAdListener = new IFLYAdListener() {

        @Override
        public void onAdReceive() {
            // 广告获取成功后展示广告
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

    /**
     * Same pattern for the interstitial ad: showAd is called only after the load started in
     * createInterstitialAd succeeds.
     */
    IFLYAdListener mAdListener1 = new IFLYAdListener() {

        @Override
        public void onAdReceive() {
            // 广告获取成功后展示广告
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
     * Runs on message 1, which initViews posts three seconds after showing the loading dialog. The
     * message content is not read.
     */
    Handler handler     = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            dialogDismiss();
            // Each row is a map holding at least "kind", "headline" and "imag". Callers below also
            // read "describe", "common_price" and "isd".
            List<HashMap<String, String>> muc = new AddFoodDbHelper(MainActivity.this).getData();  //数据库的数据填入菜谱
            // The lists are static and refilled on every resume, so they are cleared first.
            // Otherwise each resume would append the same rows again.
            m1s.clear();
            m2s.clear();
            m3s.clear();
            m4s.clear();
            m5s.clear();
            m6s.clear();
            //分类
            for (int i = 0; i < muc.size(); i++) {
                // The checks are independent, but the kind strings differ, so a row lands in at
                // most one list. A row with any other kind goes into none. A row whose "kind" is
                // null throws here, because equals is called on it.
                if (muc.get(i).get("kind").equals("主食"))
                {
                    m1s.add(muc.get(i));
                }
                if (muc.get(i).get("kind").equals("水果"))
                {
                    m2s.add(muc.get(i));
                }
                if (muc.get(i).get("kind").equals("糕点"))
                {
                    m3s.add(muc.get(i));
                }
                if (muc.get(i).get("kind").equals("炒菜"))
                {
                    m4s.add(muc.get(i));
                }
                if (muc.get(i).get("kind").equals("凉菜"))
                {
                    m5s.add(muc.get(i));
                }
                if (muc.get(i).get("kind").equals("火锅"))
                {
                    m6s.add(muc.get(i));
                }

            }
            // A second helper instance counts the rows. With zero rows, the tiles keep whatever
            // they showed before.
            if (new AddFoodDbHelper(MainActivity.this).getCount() != 0)
            {
                // The tile-to-list mapping is not in numeric order: m71/m72 take 主食 (m1s), m81/m82
                // 糕点 (m3s), m91/m92 水果 (m2s), m101/m102 火锅 (m6s). RegisterOnClick must use the
                // same pairs so a tile opens the item it shows.
                if (m1s.size() != 0)
                {
                    IMG(m71, m1s.get(0).get("imag"));
                    TV(m72, m1s.get(0).get("headline"));
                }
                if (m3s.size() != 0)
                {
                    IMG(m81, m3s.get(0).get("imag"));
                    TV(m82, m3s.get(0).get("headline"));
                }
                if (m2s.size() != 0)
                {
                    IMG(m91, m2s.get(0).get("imag"));
                    TV(m92, m2s.get(0).get("headline"));
                }
                if (m6s.size() != 0)
                {
                    IMG(m101, m6s.get(0).get("imag"));
                    TV(m102, m6s.get(0).get("headline"));
                }
            }


        }
    };
    /**
     * Full-screen popup that holds the search results list, built in initpop.
     */
    private       PopupWindow        popup;
    private       ListView           popListView;
    /**
     * Holds only the most recently decoded tile bitmap. Each IMG call overwrites it.
     */
    private       Bitmap             bm     = null;
    /**
     * Current search text, updated by onTextChanged and read when searching and when a result is
     * clicked.
     */
    String s = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate, and ViewUtils.inject runs after it, so the
        // @ViewInject fields can be found in this layout.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        //Banner广告
        createBannerAd();
        createInterstitialAd();
    }

    public void createBannerAd() {

        //设置广告id
        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        //创建Banner广告
        bannerView = IFLYBannerAd.createBannerAd(this, adUnitId);
        //设置横幅广告尺寸
        bannerView.setAdSize(IFLYAdSize.BANNER);
        //开启下载提示
        bannerView.setParameter("download_alert", "true");
        //加载广告
        bannerView.loadAd(mAdListener);
        //获取广告布局
        layout_ads = (LinearLayout) findViewById(R.id.layout_adview);
        //将Banner广告加入到布局当中
        layout_ads.removeAllViews();
        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);

    }

    public void createInterstitialAd() {

        //设置广告id
        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        //创建插屏广告
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, adUnitId);
        //设置广告尺寸
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        //开启下载提示
        interstitialAd.setParameter("download_alert", "true");
        //加载广告
        interstitialAd.loadAd(mAdListener1);
    }

    @Override
    protected void onDestroy()
    {
        // Drops any pending message 1, so handleMessage never runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews()
    {
        //数据获取ing
        LoadIngDialog();
        // The three-second delay keeps the loading dialog up before the data is read. Since
        // onResume calls this every time, each return to the screen rebuilds the lists and tiles.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    private void TV(TextView tv, String s)
    {
        // Throws if the row's "headline" is null.
        tv.setText(s.toString());
    }

    private void IMG(ImageView imag, String filePath)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes at a quarter of the width and a quarter of the height. For example, an 800x600
        // file becomes 200x150, which is one sixteenth of the pixels.
        opts.inSampleSize = 4;  //按1/4采样缩小图片
        imag.setBackgroundColor(Color.parseColor("#ffffff"));
        // decodeFile returns null if the path cannot be decoded. The tile then shows only the
        // white background set above.
        bm = BitmapFactory.decodeFile(filePath, opts);
        imag.setImageBitmap(bm);

    }

    @Override
    protected void initTitle()
    {
        setUpTitleCenterSearch("请输入需要查找的商品");
        setUpTitleLeftImg(R.drawable.personal_center);
        setUpTitleRightSearchBtn("搜索");
        // Creates popup and popListView. onResume and the search handlers use popListView, so this
        // must run before the first onResume.
        initpop();
        int shuliang = new AddFoodDbHelper(MainActivity.this).getCount();
        // With no dishes stored and the saved "NameMode" equal to "商家", the add-dish screen opens
        // right away. An unset mode defaults to "用户", which skips this. This local s hides the
        // search-text field.
        if (shuliang == 0)
        {
            String s = SharedPreferencesHelper.getSharedPreferencesStringUtil(this, "NameMode", MODE_PRIVATE, "用户");
            if (s.equals("商家"))
            {
                Intent intent2 = new Intent(this, TianJiaCaiPinActivity.class);
                startActivity(intent2);
            }
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Hides any old results when returning to this screen, then starts the reload.
        popListView.setAlpha(0f);
        popListView.setVisibility(View.GONE);   //回退隐藏
        initViews();
    }

    private void initpop()
    {
        View conentView = LayoutInflater.from(this).inflate(R.layout.popupwind_listview, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is as wide as the screen and as tall as the screen minus the status bar, so it
        // covers everything below it.
        popup = new PopupWindow(conentView, dm.widthPixels, dm.heightPixels - ScreenUtils.getStatusHeight(this));
        Bitmap bitmap = null;
        // Sets a background drawable (built from a null bitmap), which PopupWindow needs so that
        // outside touches can dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        // Focusable lets the popup take key input, so the back key closes it.
        popup.setFocusable(true);
        popListView = (ListView) conentView.findViewById(R.id.popup_listviews);
        popup.setAnimationStyle(R.style.pop_animation);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss()
            {


            }
        });
    }

    @Override
    public void onTitleRightSearchBtnClick(View v)
    {
        super.onTitleRightSearchBtnClick(v);
        //点击搜索
        if (TextUtils.isEmpty(s))
        {
            //无需显示
            popListView.setAlpha(0f);
            popListView.setVisibility(View.GONE);   //回退隐藏
        } else
        {
            popListView.setAlpha(1.0f);
            popListView.setVisibility(View.VISIBLE);
            // Shows the popup only once, so repeated searches reuse the open window and just swap
            // the adapter.
            if (!popup.isShowing())
            {
                popup.showAsDropDown(v, 0, 0);
            }
            popListView.setAdapter(new CustomAdapter(this, new AddFoodDbHelper(this).getChaXunJieGuo(s), false));
            popListView.setOnItemClickListener(listener);
        }

    }

    // 点击搜索结果进入商品详情
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The query runs again with the current s instead of reading the adapter. Position
            // therefore matches the clicked row only while the query returns the same rows in the
            // same order as the list on screen.
            List<HashMap<String, String>> chaxun_shuju = new AddFoodDbHelper(MainActivity.this).getChaXunJieGuo(s);  //查询的结果获取
            //传递
            Intent intent = new Intent();
            intent.putExtra("kind", chaxun_shuju.get(position).get("kind"));    //类别
            intent.putExtra("headline", chaxun_shuju.get(position).get("headline"));  //名称
            intent.putExtra("imag", chaxun_shuju.get(position).get("imag"));      //保存的地址
            intent.putExtra("describe", chaxun_shuju.get(position).get("describe"));    //描述
            intent.putExtra("common_price", chaxun_shuju.get(position).get("common_price"));  //价格
            intent.putExtra("isd", chaxun_shuju.get(position).get("isd"));          //标记
            intent.setClass(MainActivity.this, JuTiShangPinActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onTitleLeftImgClick()
    {
        super.onTitleLeftImgClick();
        //进入个人中心
        Intent intent = new Intent(this, PersonCenterActivity.class);
        startActivity(intent);
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count, View v)
    {
        super.onTextChanged(text, start, before, count, v);
        //记录输入的搜索内容
        s = text.toString();
        // Clearing the box hides the list at once. Non-empty text only updates s; no query runs
        // until the search button is pressed.
        if (TextUtils.isEmpty(text))
        {
            //无需显示
            popListView.setAlpha(0f);
            popListView.setVisibility(View.GONE);   //回退隐藏
        }

    }

    /**
     * m1 to m6 open the six category screens. m7 to m10 are the preview tiles and open the same
     * first dish the Handler put in each tile.
     */
    @OnClick({R.id.m1, R.id.m2, R.id.m3, R.id.m4, R.id.m5, R.id.m6, R.id.m7, R.id.m8, R.id.m9, R.id.m10})
    public void RegisterOnClick(View v)
    {
        if (v.getId() == R.id.m1)
        {
            Intent intent2 = new Intent(this, ZhuShiActivity.class);
            startActivity(intent2);
        } else if (v.getId() == R.id.m2)
        {
            Intent intent2 = new Intent(this, ShuiGuoActivity.class);
            startActivity(intent2);
        } else if (v.getId() == R.id.m3)
        {
            Intent intent2 = new Intent(this, GaoDianActivity.class);
            startActivity(intent2);
        } else if (v.getId() == R.id.m4)
        {
            Intent intent2 = new Intent(this, ChaoCaiActivity.class);
            startActivity(intent2);
        } else if (v.getId() == R.id.m5)
        {
            Intent intent2 = new Intent(this, LiangCaiActivity.class);
            startActivity(intent2);
        } else if (v.getId() == R.id.m6)
        {
            Intent intent2 = new Intent(this, HuoGuoActivity.class);
            startActivity(intent2);
        } else if (v.getId() == R.id.m7)
        {
            // With no dish of that kind, a toast is shown instead, so get(0) is never called on an
            // empty list.
            if (m1s.size() <= 0)
            {
                ToastHelper.showShortToast(MainActivity.this, "商家还未有对应商品商家。。。");
            } else
            {
                change(m1s.get(0));
            }
        } else if (v.getId() == R.id.m8)
        {
            if (m3s.size() <= 0)
            {
                ToastHelper.showShortToast(MainActivity.this, "商家还未有对应商品商家。。。");
            } else
            {
                change(m3s.get(0));
            }
        } else if (v.getId() == R.id.m9)
        {
            if (m2s.size() <= 0)
            {
                ToastHelper.showShortToast(MainActivity.this, "商家还未有对应商品商家。。。");
            } else
            {
                change(m2s.get(0));
            }
        } else if (v.getId() == R.id.m10)
        {
            if (m6s.size() <= 0)
            {
                ToastHelper.showShortToast(MainActivity.this, "商家还未有对应商品商家。。。");
            } else
            {
                change(m6s.get(0));
            }
        }
    }

    /**
     * Copies the six row fields into extras under the same keys as the search-result listener, so
     * JuTiShangPinActivity gets the same data from both paths. Absent keys are passed as null
     * extras. The parameter s hides the search-text field.
     */
    public void change(HashMap<String, String> s)
    {
        Intent intent = new Intent();
        intent.putExtra("kind", s.get("kind"));    //类别
        intent.putExtra("headline", s.get("headline"));  //名称
        intent.putExtra("imag", s.get("imag"));      //保存的地址
        intent.putExtra("describe", s.get("describe"));    //描述
        intent.putExtra("common_price", s.get("common_price"));  //价格
        intent.putExtra("isd", s.get("isd"));          //标记
        intent.setClass(MainActivity.this, JuTiShangPinActivity.class);
        startActivity(intent);
    }
}
