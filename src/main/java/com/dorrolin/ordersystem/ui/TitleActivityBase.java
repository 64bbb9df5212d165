/*
 * Runs the shared title bar for the screens. onCreate finds the bar's six views in the layout the
 * subclass already set, then calls initTitle. In initTitle each screen calls the setUp methods for
 * the parts it wants, which make them visible and route their events to overridable no-op hooks.
 * The loading dialog is created on first use, reused after that, and dismissed by dialogDismiss
 * and on destroy.
 */
package com.dorrolin.ordersystem.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolin.ordersystem.R;

/**
 * Base of the screens with the common title bar. The subclass sets its content view before
 * onCreate, which then finds the title bar in it and calls initTitle. A part of the bar that is not
 * set up stays hidden.
 */
public abstract class TitleActivityBase extends Activity {

    private TextView mBack;
    private View mBackRight;
    private TextView mTitle;
    private EditText mSearch;
    private ImageView mLeftImg;
    private Button mRightSearchBtn;
    /**
     * Null until LoadIngDialog is first called; after that one dialog is reused for every show.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These ids must exist in the subclass's layout, and each view must have the type it is
        // cast to.
        mBack = (TextView) findViewById(R.id.common_title_bar_back_img);
        mBackRight = findViewById(R.id.common_title_bar_back_right_view);
        mTitle = (TextView) findViewById(R.id.common_title_bar_title_tv);
        mSearch = (EditText) findViewById(R.id.searchContentEditText);
        mLeftImg = (ImageView) findViewById(R.id.common_title_bar_left_img1);
        mRightSearchBtn = (Button) findViewById(R.id.common_title_bar_right_search);
        // initTitle runs inside onCreate, so a subclass's fields must be injected before it calls
        // super.onCreate.
        initTitle();
    }

    /**
     * Each screen sets up its bar here; parts it does not set up are never made visible.
     */
    protected abstract void initTitle();

    /**
     * A screen that closes before its loading ends takes its loading dialog down with it.
     */
    @Override
    protected void onDestroy() {
        dialogDismiss();
        super.onDestroy();
    }

    protected void setUpTitleBack() {
        mBack.setVisibility(View.VISIBLE);
        // A back tap reaches onTitleBackClick, which screens override, for example to call finish.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBackClick();
            }
        });
    }

    protected void setUpTitleBackRight() {
        mBackRight.setVisibility(View.VISIBLE);
    }

    protected void setUpTitleCentreText(String text) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(text);
    }

    protected void setUpTitleCenterSearch(String hint) {
        mSearch.setVisibility(View.VISIBLE);
        mSearch.setHint(hint);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards every edit to the hook, passing the search field itself as the view.
                TitleActivityBase.this.onTextChanged(s, start, before, count, mSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    protected void setUpTitleLeftImg(int drawable) {
        mLeftImg.setVisibility(View.VISIBLE);
        mLeftImg.setImageResource(drawable);
        mLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLeftImgClick();
            }
        });
    }

    protected void setUpTitleRightSearchBtn(String text) {
        mRightSearchBtn.setVisibility(View.VISIBLE);
        mRightSearchBtn.setText(text);
        mRightSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightSearchBtnClick(v);
            }
        });
    }

    /**
     * The hooks do nothing by default, so a screen overrides only those it needs.
     */
    public void onTitleBackClick() {
    }

    public void onTitleLeftImgClick() {
    }

    public void onTitleRightSearchBtnClick(View v) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count, View v) {
    }

    /**
     * 显示加载对话框
     */
    protected void LoadIngDialog() {
        // Built once; later calls show the same dialog again rather than stacking new ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.dialog_loading);
            mLoadingDialog.setContentView(R.layout.loading);
        }
        mLoadingDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    protected void dialogDismiss() {
        // The null check lets screens that never showed a loading dialog, or that dismiss it in
        // onDestroy, call this safely.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
