/*
 * Abstract contract for showing or hiding an icon for a bean, plus activity resume and pause.
 */
package unnamed;

import android.app.Activity;

import com.pelnovik.hezisdk.bean.HzSDKBean;

public abstract class BaseSdk {

    public abstract void showIcon(Activity context, HzSDKBean bean);

    public abstract void hideIcon();

    public abstract void onResume();

    public abstract void onPause();
}
