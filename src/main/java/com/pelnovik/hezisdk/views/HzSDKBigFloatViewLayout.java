/*
 * Full-window view for the large campaign image. bind adds the picture and a close control as its
 * two children, and show puts the layout into a new full-screen window through FloatWindowHelper.
 * setShown and dismiss later take it off that window through the same helper. Clicking the picture
 * hands the config's action and the app's listener to FloatIconManager.openWebView.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.HzSDKAssetsUtil;

import unnamed.AppUtils;
import unnamed.FloatIconManager;
import unnamed.FloatWindowHelper;
import unnamed.IconConfig;

/**
 * The big campaign picture over the whole window, with a close control. A tap on the picture
 * opens the campaign page.
 */
public class HzSDKBigFloatViewLayout extends FrameLayout {

    private FloatWindowHelper helper;

    public HzSDKBigFloatViewLayout(Context context) {
        super(context);
        // The colour is ARGB, so alpha 0x99 (153 of 255, about 60%) of black dims whatever lies
        // behind the picture.
        setBackgroundColor(Color.parseColor("#99000000"));
    }

    /**
     * Must run before show. The order of the addView calls makes the picture child 0 and the close
     * control child 1, which the tests and the example rely on.
     */
    public void bind(Bitmap bitmap, final HzSDKListener listener, final IconConfig config) {
        ImageView picture = new ImageView(getContext());
        picture.setImageBitmap(bitmap);
        picture.setAdjustViewBounds(true);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatIconManager.getInstance().openWebView(getContext(), config.action, listener);
            }
        });
        // The picture keeps its own aspect ratio and is centred, so the dimmed background shows
        // around it.
        addView(picture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView close = new ImageView(getContext());
        close.setImageBitmap(new HzSDKAssetsUtil(getContext()).getBitmap("hdhz_close.png"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        int closeSize = AppUtils.dpToPx(40);
        // The close control is added last, so the FrameLayout draws it over the picture in the top
        // right corner.
        addView(close, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));
    }

    public void show() {
        // Each call makes a new helper, and setShown and dismiss act on that latest one.
        helper = FloatWindowHelper.create(getContext());
        helper.addFullScreenView(getContext(), this, 0, 0);
    }

    /**
     * Takes the picture off its window, keeping it, or puts it back.
     */
    public void setShown(boolean shown) {
        // Before show there is no helper, so the call does nothing.
        if (helper == null || helper.layoutParams == null) {
            return;
        }
        // getParent() is non-null only while the view is attached to a window, so repeating the
        // same call changes nothing.
        if (shown && getParent() == null) {
            helper.addFullScreenView(getContext(), this, 0, 0);
        } else if (!shown && getParent() != null) {
            helper.removeView(true);
        }
    }

    public void dismiss() {
        // Before show there is no helper and nothing to remove.
        if (helper != null) {
            helper.removeView(false);
        }
    }
}
