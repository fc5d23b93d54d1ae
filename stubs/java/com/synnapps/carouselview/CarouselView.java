// Stand-in for CarouselView (com.synnapps.carouselview.CarouselView), not the real library: a pager of
// the views its ViewListener gives, advancing by itself, with a dot indicator; only the members this
// app calls.
package com.synnapps.carouselview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Page count and views come from the caller: setPageCount says how many pages there are and the
 * ViewListener builds each one when the pager needs it. While playing (the default) and shown, the
 * pager moves to the next page every few seconds and wraps to the first after the last.
 */
public class CarouselView extends FrameLayout {

    private static final long SLIDE_INTERVAL_MS = 3500;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PagesAdapter adapter = new PagesAdapter();
    private ViewListener viewListener;
    private int pageCount;
    private boolean playing = true;
    private boolean attached;
    private float radius = 6;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount, true);
            }
            schedule();
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                // A page the user turned to stays up for a full interval.
                schedule();
            }
        });
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        refresh();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        refresh();
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = gravity;
        indicator.setLayoutParams(lp);
    }

    public void setIndicatorMarginHorizontal(int margin) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        indicator.setLayoutParams(lp);
    }

    public void setIndicatorMarginVertical(int margin) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        indicator.setLayoutParams(lp);
    }

    /** Radius in pixels of each indicator dot; 0 hides the dots. */
    public void setRadius(float radius) {
        this.radius = radius;
        buildIndicator();
    }

    public void playCarousel() {
        playing = true;
        schedule();
    }

    public void pauseCarousel() {
        playing = false;
        handler.removeCallbacks(advance);
    }

    public void stopCarousel() {
        pauseCarousel();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        if (pager.getCurrentItem() >= pageCount) {
            pager.setCurrentItem(0, false);
        }
        buildIndicator();
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (playing && attached && pageCount > 1) {
            handler.postDelayed(advance, SLIDE_INTERVAL_MS);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int size = Math.round(radius * 2);
        if (size <= 0 || viewListener == null) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x88ffffff);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With no ViewListener set, the pager shows no pages here; CarouselView instead throws
            // a RuntimeException from instantiateItem when neither an ImageListener nor a
            // ViewListener is set.
            return viewListener == null ? 0 : pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewListener.setViewForPosition(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the count or the listener changes.
            return POSITION_NONE;
        }
    }
}
