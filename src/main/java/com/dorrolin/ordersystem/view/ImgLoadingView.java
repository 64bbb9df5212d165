/*
 * An ImageView that plays a frame animation as its background from the moment it is constructed.
 * It stops that animation when the view becomes GONE.
 */
package com.dorrolin.ordersystem.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dorrolin.ordersystem.R;

/**
 * 加载动态图片
 */
public class ImgLoadingView extends ImageView {

    private AnimationDrawable animationDrawable;

    public ImgLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        startAnim();
    }

    private void startAnim(){
        // R.anim.loading has to inflate to an AnimationDrawable for the cast below to succeed.
        setBackgroundResource(R.anim.loading);
        animationDrawable = (AnimationDrawable) getBackground();
        animationDrawable.start();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Only GONE stops the animation; INVISIBLE leaves it running, and becoming visible again
        // does not restart it.
        if (visibility == View.GONE){
            animationDrawable.stop();
            Log.d("vivi", "changed");
        }
    }
}
