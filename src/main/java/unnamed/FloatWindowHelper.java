/*
 * Wraps a WindowManager to add one view as a non-focusable application panel anchored at the
 * top-left, move it by updating its layout params, and remove it. The params and view are kept
 * between calls, so the x and y given to an add method only take effect when the params are first
 * built; removeView(false) clears them for the next add. A failed update or remove drops the
 * window manager reference, which the add methods fetch again from a context.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatWindowHelper {
    private WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    private View view;

    /**
     * Private; instances come from create.
     */
    private FloatWindowHelper(Context context) {
        initWindowManager(context);
    }

    /**
     * Any exception from getSystemService is printed and swallowed, leaving windowManager as it
     * was, possibly null.
     */
    public WindowManager initWindowManager(Context context) {
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return windowManager;
    }

    public static FloatWindowHelper create(Context context) {
        return new FloatWindowHelper(context);
    }

    public void addFloatView(Context context, View view, int x, int y) {
        if (windowManager == null) {
            initWindowManager(context);
        }
        // When params already exist, only the size is reset to wrap content, and the stored x and
        // y win over the arguments.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        this.view = view;
        windowManager.addView(view, layoutParams);

    }

    public void addFullScreenView(Context context, View view, int x, int y) {
        if (windowManager == null) {
            initWindowManager(context);
        }
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // Shares params with addFloatView, switching an existing set to full size without
            // touching its position.
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        this.view = view;
        windowManager.addView(view, layoutParams);
    }

    public void updatePosition(int x, int y) {
        if (layoutParams != null && windowManager != null) {
            try {
                layoutParams.x = x;
                layoutParams.y = y;
                // Works on the view from the last add; on failure the manager reference is
                // cleared, so later updates do nothing until an add fetches it again.
                windowManager.updateViewLayout(view, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                windowManager = null;
            }
        }
    }

    /**
     * With catchApk true only the view is detached, keeping params and the view reference;
     * otherwise the view is detached if attached, the params are dropped and bitmap backgrounds
     * are recycled.
     */
    public void removeView(boolean catchApk) {
        if (layoutParams != null && view != null) {
            DebugLog.log("hzsdk", "stop show...");
            try {
                if (catchApk) {
                    windowManager.removeView(view);
                } else {
                    if (view.getParent() != null) {
                        windowManager.removeView(view);
                    }
                    layoutParams = null;
                    if (view != null) {
                        if (view instanceof ViewGroup) {
                            // Only direct ImageView children are recycled; deeper descendants are
                            // not visited.
                            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                                View itemView = ((ViewGroup) view).getChildAt(i);
                                if (itemView instanceof ImageView) {
                                    AppUtils.recycleImage(itemView);
                                }
                            }
                        } else if (view instanceof ImageView) {
                            AppUtils.recycleImage(view);
                        }
                    }
                    view = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                windowManager = null;
            }
        }
    }

    /**
     * Drops the manager and params without detaching the view.
     */
    public void release() {
        windowManager = null;
        layoutParams = null;
    }
}
