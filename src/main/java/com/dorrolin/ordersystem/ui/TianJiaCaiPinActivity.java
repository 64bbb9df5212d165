/*
 * Adds a dish or, when opened with a dish's extras, edits it. initTitle fills the kind spinner
 * from KINDS and, if a headline extra is present, prefills every field and the picture and
 * remembers oldHeadline. Tapping the picture opens a panel offering camera, album or cancel. The
 * chosen picture's path lands in imagPath through onActivityResult and is previewed down-sampled.
 * 提交 requires a name and a price, then stores through AddFoodDbHelper: AddFood when oldHeadline is
 * null, UpdateFood otherwise. Banner and interstitial ads load as on the other screens.
 */
package com.dorrolin.ordersystem.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dorrolin.ordersystem.R;
import com.dorrolin.ordersystem.StorageStateUntil;
import com.dorrolin.ordersystem.ToastHelper;
import com.dorrolin.ordersystem.dao.AddFoodDbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 添加菜品: the merchant's add-dish screen. Started from a dish's 编辑 with that dish's extras, it
 * opens filled with the dish, and 提交 writes the changes into that dish instead of adding one.
 */
@ContentView(R.layout.tianjiacaipin_activity)
public class TianJiaCaiPinActivity extends TitleActivityBase {
    /**
     * The six kinds, exactly the strings MainActivity sorts the dishes by.
     */
    private static final String[] KINDS = {"主食", "水果", "糕点", "炒菜", "凉菜", "火锅"};
    /**
     * The two request codes tell onActivityResult whether the result came from the camera or from
     * the album.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;
    private static final int REQUEST_PHOTO_ALBUM = 2;

    @ViewInject(R.id.kind)
    Spinner kind;
    @ViewInject(R.id.headline)
    EditText headline;
    @ViewInject(R.id.imag)
    ImageView imag;
    @ViewInject(R.id.describe)
    EditText describe;
    @ViewInject(R.id.common_price)
    EditText common_price;
    @ViewInject(R.id.popupwindow)
    LinearLayout popupwindow;
    /**
     * The picture's file path, stored with the dish; null until a picture is chosen.
     */
    private String imagPath;
    /**
     * The file that the camera writes the photo into.
     */
    private File photoFile;
    /**
     * The headline of the dish opened by 编辑; null when a new dish is added.
     */
    private String oldHeadline;
    private IFLYBannerAd bannerView;
    private LinearLayout layout_ads;
    private IFLYInterstitialAd interstitialAd;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        layout_ads.removeAllViews();
        layout_ads.addView(bannerView);
        layout_ads.setVisibility(View.VISIBLE);
    }

    public void createInterstitialAd() {
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        interstitialAd.setParameter("download_alert", "true");
        interstitialAd.loadAd(mInterstitialAdListener);
    }

    @Override
    protected void initTitle() {
        setUpTitleBack();
        setUpTitleBackRight();
        setUpTitleCentreText("添加菜品");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KINDS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kind.setAdapter(adapter);
        // 编辑: JuTiShangPinActivity hands over the dish
        Intent intent = getIntent();
        // A headline extra marks edit mode; it stays non-null and later makes 提交 update instead of
        // add.
        oldHeadline = intent.getStringExtra("headline");
        if (oldHeadline != null) {
            // The selection is the kind's index in KINDS; for example, 水果 selects position 1.
            kind.setSelection(Arrays.asList(KINDS).indexOf(intent.getStringExtra("kind")));
            headline.setText(oldHeadline);
            describe.setText(intent.getStringExtra("describe"));
            common_price.setText(intent.getStringExtra("common_price"));
            // The dish's stored path is kept, so an edit without a new picture saves the old one
            // again.
            imagPath = intent.getStringExtra("imag");
            IMG(imag, imagPath);
        }
    }

    /**
     * One handler for all six ids; xUtils wires the clicks during ViewUtils.inject.
     */
    @OnClick({R.id.imag, R.id.photograph, R.id.photo_album, R.id.cancel, R.id.tijiao, R.id.quxiao})
    public void RegisterOnClick(View v) {
        if (v.getId() == R.id.imag) {
            popupwindow.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.photograph) {
            popupwindow.setVisibility(View.GONE);
            // The camera is offered only when StorageStateUntil reports writable storage;
            // otherwise only a toast appears.
            if (StorageStateUntil.getStorageState() == StorageStateUntil.STORAGE_STATE_WRITE) {
                // A timestamped name gives each photo its own file. The path lives in this field
                // because onActivityResult reads it from here rather than from the result intent.
                photoFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, REQUEST_PHOTOGRAPH);
            } else {
                ToastHelper.showLongToast(this, "存储卡不可用,无法拍照!!!");
            }
        } else if (v.getId() == R.id.photo_album) {
            popupwindow.setVisibility(View.GONE);
            // The picked picture comes back as a content Uri in the result data, which copyPhoto
            // copies.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PHOTO_ALBUM);
        } else if (v.getId() == R.id.cancel) {
            popupwindow.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tijiao) {
            String name = headline.getText().toString();
            String price = common_price.getText().toString();
            // Only emptiness is checked; the price text is stored as typed, and the description
            // and picture may be empty.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price)) {
                ToastHelper.showLongToast(this, "菜品名称和价格不能为空!!!");
            } else {
                // 没有会员价, 会员价与价格相同
                AddFoodDbHelper dbHelper = new AddFoodDbHelper(this);
                String kind1 = kind.getSelectedItem().toString();
                if (oldHeadline == null) {
                    // price is passed twice, as both price and member price, since there is no
                    // separate member price.
                    dbHelper.AddFood(kind1, name, imagPath, describe.getText().toString(), price, price);
                } else {
                    // UpdateFood receives the headline the dish was opened with as well as the new
                    // fields, plus the isd extra handed over by the opener.
                    dbHelper.UpdateFood(oldHeadline, kind1, name, imagPath, describe.getText().toString(), price, price,
                            getIntent().getStringExtra("isd"));
                }
                ToastHelper.showLongToast(this, "提交成功!!!");
                // Closing here returns to the opener as soon as the write call returns.
                finish();
            }
        } else if (v.getId() == R.id.quxiao) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves both imagPath and the preview unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTOGRAPH) {
                imagPath = photoFile.getPath();
            } else if (requestCode == REQUEST_PHOTO_ALBUM) {
                // The album gives a Uri, not a file, so it is copied to a path; on failure the
                // previous path comes back.
                imagPath = copyPhoto(data.getData());
            }
            IMG(imag, imagPath);
        }
    }

    /**
     * Copies the picture picked from the album into a file of the app's own and gives its path;
     * the path kept so far when it can't be read.
     */
    private String copyPhoto(Uri uri) {
        // The copy goes into the app's files directory under a timestamped name, so the stored
        // path stays readable by this app.
        File file = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            // The 8 KB buffer is copied chunk by chunk until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            out.close();
            return file.getPath();
        } catch (IOException e) {
            ToastHelper.showLongToast(this, "图片读取失败!!!");
            // On a read failure the previous imagPath is returned, so the dish keeps whatever
            // picture it had.
            return imagPath;
        }
    }

    private void IMG(ImageView imag, String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize 4 decodes every fourth pixel in each direction; for example, a 40x40
        // picture becomes a 10x10 bitmap.
        opts.inSampleSize = 4; //图片压缩4倍
        imag.setBackgroundColor(Color.parseColor("#ffffff"));
        imag.setImageBitmap(BitmapFactory.decodeFile(filePath, opts));
    }

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
        finish();
    }
}
