/*
 * Base FrameLayout for ad views that holds a config object, a source id and a generic partner ad
 * object, and turns a tap into a click callback. dispatchTouchEvent records where a touch starts
 * and cancels the click once movement passes the touch slop. On release of an uncancelled touch it
 * notifies the listener, then hands the config and source id to a static call. Every event is
 * still forwarded to the normal FrameLayout dispatch, so children keep receiving touches.
 */
package com.smart.system.advertisement;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class AdBaseView<T> extends FrameLayout {
    /**
     * Touch slop in pixels, read during field initialization, which runs after the super
     * constructor, so getContext() is already available here.
     */
    private final float DISTANCE = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    protected com.smart.system.advertisement.k.a_2 mAdConfigData;
    protected String mFromId;
    /**
     * Starts as true and changes only through setShowedOnScreen.
     */
    private boolean isShowedOnScreen = true;
    private OnMyClickListener mMyClickListener;
    private FeedViewOperateListener mFeedViewOperateListener;

    private float mDx;
    private float mDy;

    /**
     * Cleared on each ACTION_DOWN and set by ACTION_MOVE once either axis moves past DISTANCE; it
     * decides whether ACTION_UP counts as a click.
     */
    private boolean mCancelClick;
    //第三方广告组件对象
    private T partnerAd;
    //第三方广告是否走自身缓存
    private boolean useCache = false;


    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public T getPartnerAd() {
        return partnerAd;
    }

    public void setPartnerAd(T partnerAd) {
        this.partnerAd = partnerAd;
    }

    /**
     * Every other constructor chains down to this one, passing 0 for any style argument not
     * supplied.
     */
    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AdBaseView(Context context) {
        this(context, null);
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void setAdConfigData(com.smart.system.advertisement.k.a_2 mAdConfigData) {
        this.mAdConfigData = mAdConfigData;
    }

    public com.smart.system.advertisement.k.a_2 getmAdConfigData() {
        return mAdConfigData;
    }

    public void setFromId(String mFromId) {
        this.mFromId = mFromId;
    }


    /**
     * 在ListView或GridView之类的容器中,存在复用问题
     * 请确保View没有添加在其他地方,需要从老的容器移除
     */
    public static void removeFromParent(View v) {
        // Null-safe, and detaches only when the parent is a ViewGroup; otherwise the view is left
        // as is.
        if (v != null) {
            ViewParent p = v.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(v);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is compared directly, so multi-pointer actions carrying a pointer index fall
        // through to default.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDx = ev.getX();
                mDy = ev.getY();
                mCancelClick = false;
                break;
            case MotionEvent.ACTION_UP:
                // Example with a slop of 8: down at (100,100) and a move to (105,109) gives dy 9 >
                // 8, so the click is cancelled and this release fires nothing.
                if (!mCancelClick){
                    if (mMyClickListener != null){
                        mMyClickListener.onMyClick(this);
                    }
                    // Runs after the listener and only when config data has been set.
                    if (mAdConfigData != null) {
                        com.smart.system.advertisement.n.a_2.d(getContext(), mAdConfigData, mFromId);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDx) > DISTANCE || Math.abs(ev.getY() - mDy) > DISTANCE) {
                    mCancelClick = true;
                }
                break;
            default:
                break;
        }
        // The return value comes from the normal dispatch, so click tracking never consumes or
        // blocks an event.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.mMyClickListener = listener;
    }

    public interface OnMyClickListener {
        void onMyClick(View v);
    }

    public void setFeedViewOperateListener(FeedViewOperateListener listener) {
        this.mFeedViewOperateListener = listener;
    }

    public FeedViewOperateListener getFeedViewOperateListener() {
        return this.mFeedViewOperateListener;
    }

    public interface FeedViewOperateListener {
        void onRemoveView();
    }


    /**
     * Empty hook for subclasses to override.
     */
    public void onDestroy() {
    }

    public void destoryViewAddScreenFailed() {
    }

    @Deprecated
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * 设置圆角
     */
    @Deprecated
    public void setClipViewCornerRadius(final int radius) {
        // Outline clipping needs Lollipop; on older versions, or for a radius of zero or less, the
        // view is left unclipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (radius <= 0) {
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current width and height each time the outline is queried, so
                // the rounded rect follows size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * 广告是否显示出来
     */
    public boolean isShowedOnScreen() {
        return isShowedOnScreen;
    }

    public void setShowedOnScreen(boolean showedOnScreen) {
        isShowedOnScreen = showedOnScreen;
    }
}
