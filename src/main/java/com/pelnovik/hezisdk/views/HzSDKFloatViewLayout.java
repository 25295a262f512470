/*
 * Small draggable campaign icon in a window of its own. show places it through a new
 * FloatWindowHelper at the given point, records it in a static list that dismissAll works through,
 * and schedules the idle step three seconds later. Touches move the window once the finger passes
 * the touch slop, count a release without a drag as a tap, and schedule the idle step again after
 * every release. bind must run before show and before any touch, since the idle step and the touch
 * handler both read the config.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.FloatIconManager;
import unnamed.FloatWindowHelper;
import unnamed.HzSdk;
import unnamed.IconConfig;

/**
 * The small campaign icon, in a floating window of its own. It follows a drag, and a tap that is
 * not a drag opens the campaign page. Left alone, it may turn half transparent or hide half past
 * the side, as the config says.
 */
public class HzSDKFloatViewLayout extends FrameLayout {

    /**
     * Holds each icon from show until dismiss, across instances, so dismissAll can reach them all.
     */
    private static final List<HzSDKFloatViewLayout> shownViews = new ArrayList<HzSDKFloatViewLayout>();
    /**
     * Milliseconds without a touch before the idle step runs.
     */
    private static final long IDLE_DELAY = 3000;

    private FloatWindowHelper helper;
    private HzSDKListener listener;
    private IconConfig config;
    private final int touchSlop;
    private float downX, downY, downRawX, downRawY;
    private boolean dragging;

    /**
     * Runs on the main thread through postDelayed. Example with autoHidden, an icon 100 px wide
     * and a 1080 px screen: on the right side x becomes 1080 - 50 = 1030, and on the left it
     * becomes -50, so half the icon sits past the edge.
     */
    private final Runnable idle = new Runnable() {
        @Override
        public void run() {
            if (config.autoTransparent) {
                setAlpha(0.5f);
            }
            if (config.autoHidden) {
                // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edge; without it
                // the window manager keeps the window on screen and the half-hidden position would
                // not hold.
                helper.layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                helper.updatePosition(atRightSide() ? HzSdk.screenWidth - getWidth() / 2 : -getWidth() / 2, helper.layoutParams.y);
            }
        }
    };

    public HzSDKFloatViewLayout(Context context) {
        super(context);
        // The touch slop is in pixels for this display; movement up to it still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void bind(HzSDKListener listener, Bitmap bitmap, IconConfig config) {
        this.listener = listener;
        this.config = config;
        // The caller passes no bitmap for a GIF, so the bytes are read back from the image cache
        // under the icon URL.
        if (bitmap == null && "gif".equals(config.fileExtension)) {
            byte[] bytes = new HzSDKFileUtils(getContext()).readImageBytes(config.iconUrl);
            Movie movie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
            if (movie != null) {
                // The GifView becomes the only child, and the early return skips the ImageView
                // below.
                addView(new GifView(getContext(), movie));
                return;
            }
            // where the platform can not play it, its first frame stands still
            bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        // This path covers a non-GIF icon and a GIF the Movie decoder cannot read; if there were
        // no bytes, the ImageView is added with a null bitmap. Either way there is exactly one
        // child, which the GIF test checks.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        addView(imageView);
    }

    public void show(PointF point) {
        helper = FloatWindowHelper.create(getContext());
        // The point's coordinates are cut to whole pixels.
        helper.addFloatView(getContext(), this, (int) point.x, (int) point.y);
        shownViews.add(this);
        // The idle step is scheduled only here, after the helper exists, because it reads
        // helper.layoutParams.
        postDelayed(idle, IDLE_DELAY);
    }

    /**
     * Takes the icon off its window, keeping its place, or puts it back there.
     */
    public void setShown(boolean shown) {
        // Before show there is no helper, so the call does nothing.
        if (helper == null || helper.layoutParams == null) {
            return;
        }
        if (shown && getParent() == null) {
            // The window comes back at the x and y it had when removed, which the pause and resume
            // test checks.
            helper.addFloatView(getContext(), this, helper.layoutParams.x, helper.layoutParams.y);
        } else if (!shown && getParent() != null) {
            // A pending idle step is cancelled so it cannot move a detached window. Putting the
            // icon back does not schedule it again; the next touch release does.
            removeCallbacks(idle);
            helper.removeView(true);
        }
    }

    public void dismiss() {
        removeCallbacks(idle);
        // The icon leaves shownViews even if it was never shown; List.remove just returns false
        // then.
        shownViews.remove(this);
        if (helper != null) {
            helper.removeView(false);
        }
    }

    public static void dismissAll() {
        // A copy is iterated because each dismiss removes the icon from shownViews; changing the
        // list while iterating it directly would throw ConcurrentModificationException.
        for (HzSDKFloatViewLayout view : new ArrayList<HzSDKFloatViewLayout>(shownViews)) {
            view.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed (true is returned at the end), so after a DOWN this view also
        // gets the MOVE and UP events.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While touched, the icon stops its idle timer and shows at full opacity.
                removeCallbacks(idle);
                setAlpha(1f);
                if (config.autoHidden) {
                    // A half-hidden icon is clamped back on screen: with width 100 on a 1080 px
                    // screen, x = -50 becomes 0 and x = 1030 becomes 980.
                    helper.updatePosition(Math.max(0, Math.min(helper.layoutParams.x, HzSdk.screenWidth - getWidth())), helper.layoutParams.y);
                }
                // getX/getY are inside the view and getRawX/getRawY are on the screen; keeping
                // both lets a drag hold the finger over the same spot on the icon.
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once either axis moves more than the slop from the down point in
                // screen coordinates, and dragging then stays true until the next DOWN.
                if (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // the window's y counts from below the status bar unless the app is full screen
                    int statusBar = HzSdk.fullScreen ? 0 : statusBarHeight();
                    // Example: pressed at (10, 10) inside the icon, finger now at raw (500, 800),
                    // status bar 60 px: the window moves to (490, 730).
                    helper.updatePosition((int) (event.getRawX() - downX), (int) (event.getRawY() - downY) - statusBar);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A release with no drag counts as a tap and opens the config's action.
                    FloatIconManager.getInstance().openWebView(getContext(), config.action, listener);
                } else if (config.autoPullOver) {
                    // Snaps to the side the icon's centre is on: with width 100 on a 1080 px
                    // screen, x = 600 gives centre 650 > 540, so x becomes 980.
                    helper.updatePosition(atRightSide() ? HzSdk.screenWidth - getWidth() : 0, helper.layoutParams.y);
                }
                // Posted after every release, taps included, since DOWN cancelled it.
                postDelayed(idle, IDLE_DELAY);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean atRightSide() {
        // Uses integer halves: x = 500 and width 100 give 550 > 540, so the icon counts as on the
        // right.
        return helper.layoutParams.x + getWidth() / 2 > HzSdk.screenWidth / 2;
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is looked up by name; where it is not found, no status bar height
        // is subtracted.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Plays a GIF icon.
     */
    private static class GifView extends View {
        private final Movie movie;
        private long start;

        GifView(Context context, Movie movie) {
            super(context);
            this.movie = movie;
            // Movie drawing needs a software canvas, so the view uses a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the movie's own size and ignores the parent's measure specs.
            setMeasuredDimension(movie.width(), movie.height());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = SystemClock.uptimeMillis();
            // The clock starts at the first draw, and the frame shown is the elapsed time modulo
            // the duration: with 1000 ms and 2350 ms elapsed, frame 350 is drawn.
            if (start == 0) {
                start = now;
            }
            int duration = movie.duration();
            // A duration of 0 always shows time 0, which also avoids a division by zero in the
            // modulo.
            movie.setTime(duration > 0 ? (int) ((now - start) % duration) : 0);
            movie.draw(canvas, 0, 0);
            // Asking for another draw from onDraw keeps the animation going for as long as the
            // view is drawn.
            invalidate();
        }
    }
}
