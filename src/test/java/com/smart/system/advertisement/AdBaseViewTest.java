/*
 * Robolectric tests of AdBaseView driven through real touch events and its public setters. Taps
 * call the click listener and bump a counter per ad id and source id in the "ad_statistics"
 * preferences. A drag cancels the click, and a view with no config data still notifies but records
 * nothing. Further tests check detaching from a parent, rounded-outline clipping and uniform
 * scaling.
 */
package com.smart.system.advertisement;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import com.smart.system.advertisement.k.a_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBaseViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdBaseView<Object> view = new AdBaseView<>(context);
    private final List<View> clicked = new ArrayList<>();

    /**
     * Uses the same preference file and "click_<adId>_<fromId>" key that the counter writes, so it
     * returns 0 until a click has been recorded.
     */
    private int clicks(String adId, String fromId) {
        return context.getSharedPreferences("ad_statistics", Context.MODE_PRIVATE)
                .getInt("click_" + adId + "_" + fromId, 0);
    }

    private void touch(int action, float x) {
        // Only x varies and y stays at 10; going through dispatchTouchEvent lets the view's own
        // touch handling judge the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    /**
     * Down and up at the same point, with nothing between them, forms a plain click.
     */
    private void tap() {
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
    }

    private void showAd(String adId) {
        a_2 data = new a_2();
        data.setAdId(adId);
        view.setAdConfigData(data);
    }

    @Test
    public void tapCallsListenerAndCountsClickPerAdAndFromId() {
        showAd("ad1");
        view.setFromId("feed");
        view.setOnMyClickListener(clicked::add);
        tap();
        assertEquals(1, clicked.size());
        assertSame(view, clicked.get(0));
        assertEquals(1, clicks("ad1", "feed"));
        tap();
        assertEquals(2, clicks("ad1", "feed"));
        // Switching to ad2 opens a new key rather than resetting ad1, so ad2 reads 1 while ad1
        // keeps its 2.
        showAd("ad2");
        tap();
        assertEquals(1, clicks("ad2", "feed"));
        assertEquals(2, clicks("ad1", "feed"));
    }

    @Test
    public void dragCancelsClickAndNextTapCounts() {
        showAd("ad1");
        view.setFromId("feed");
        view.setOnMyClickListener(clicked::add);
        touch(MotionEvent.ACTION_DOWN, 10);
        // Moving 190 pixels away from the down point makes the later up count as no click, so
        // neither the listener nor the counter fires.
        touch(MotionEvent.ACTION_MOVE, 200);
        touch(MotionEvent.ACTION_UP, 10);
        assertTrue(clicked.isEmpty());
        assertEquals(0, clicks("ad1", "feed"));
        // A clean tap right after the drag counts again, so the cancelled gesture leaves no
        // lasting state.
        tap();
        assertEquals(1, clicked.size());
        assertEquals(1, clicks("ad1", "feed"));
    }

    @Test
    public void tapWithoutConfigDataCallsListenerAndRecordsNothing() {
        view.setFromId("feed");
        view.setOnMyClickListener(clicked::add);
        tap();
        assertEquals(1, clicked.size());
        // The listener still ran, yet no key was written to the preference file at all.
        assertTrue(context.getSharedPreferences("ad_statistics", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void removeFromParentLeavesOldContainer() {
        FrameLayout container = new FrameLayout(context);
        container.addView(view);
        AdBaseView.removeFromParent(view);
        assertNull(view.getParent());
        assertEquals(0, container.getChildCount());
        // Repeating the call on a detached view, or passing null, must return without throwing.
        AdBaseView.removeFromParent(view);
        AdBaseView.removeFromParent(null);
        assertNull(view.getParent());
    }

    @Test
    public void cornerRadiusClipsToRoundedOutlineOfWholeSize() {
        ViewOutlineProvider before = view.getOutlineProvider();
        view.setClipViewCornerRadius(0);
        view.setClipViewCornerRadius(-3);
        // Zero and negative radii are ignored, leaving the old provider in place and clipping off.
        assertSame(before, view.getOutlineProvider());
        assertFalse(view.getClipToOutline());

        view.setClipViewCornerRadius(12);
        // Laying out to 100 by 50 gives the outline a size, which must equal the full bounds with
        // radius 12.
        view.layout(0, 0, 100, 50);
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 100, 50), rect);
        assertEquals(12f, outline.getRadius(), 0f);
        assertTrue(view.getClipToOutline());
    }

    @Test
    public void setScaleScalesBothAxes() {
        view.setScale(0.5f);
        assertEquals(0.5f, view.getScaleX(), 0f);
        assertEquals(0.5f, view.getScaleY(), 0f);
    }
}
