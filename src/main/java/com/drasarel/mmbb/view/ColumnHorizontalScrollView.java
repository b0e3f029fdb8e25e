/*
 * A horizontal scroller that, on each scroll change, updates two shades and forwards the offset to
 * onScroll. The left shade shows once the view is scrolled past 0, and the right shade shows while
 * the content still extends beyond the screen width. Lifting the finger starts a 100 ms poll that
 * compares the scroll position with the previous sample and calls onStopScroll once two samples
 * match. Shades only toggle after setParam has stored them.
 */
package com.drasarel.mmbb.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 频道栏的水平滚动布局：滚动时回调 onScroll，手指离开后滚动停下时回调 onStopScroll；
 * 两边的阴影在那一边还有内容时显示
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	/** 屏幕宽度 */
	private int mScreenWitdh = 0;
	/** 左阴影图片 */
	private ImageView leftImage;
	/** 右阴影图片 */
	private ImageView rightImage;
	private ScrollListener mScrollListener;
	/** 上一次检查时的滚动位置 */
	private int lastScrollX;

	/** 每100毫秒检查一次，位置不再变化即滚动停止 */
	private Runnable scrollChecker = new Runnable() {
		@Override
		public void run() {
			// Example: lifted at 300, the next sample is 340, which differs, so it polls again;
			// the sample after that is also 340, so onStopScroll(340) fires.
			if (lastScrollX == getScrollX()) {
				mScrollListener.onStopScroll(lastScrollX);
			} else {
				lastScrollX = getScrollX();
				postDelayed(this, 100);
			}
		}
	};

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 传入父类布局中的资源文件
	 */
	public void setParam(Activity activity, int mScreenWitdh, View content,
			ImageView leftShade, ImageView rightShade, View column) {
		this.mScreenWitdh = mScreenWitdh;
		leftImage = leftShade;
		rightImage = rightShade;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		mScrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (leftImage != null) {
			leftImage.setVisibility(l > 0 ? View.VISIBLE : View.INVISIBLE);
			// Example with child width 1000 and screen 480: l = 400 gives 880 < 1000, so the shade
			// is visible; l = 520 gives 1000, so it is hidden.
			rightImage.setVisibility(l + mScreenWitdh < getChildAt(0)
					.getWidth() ? View.VISIBLE : View.INVISIBLE);
		}
		if (mScrollListener != null) {
			mScrollListener.onScroll(l);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && mScrollListener != null) {
			lastScrollX = getScrollX();
			// Any pending check is dropped first, so repeated lifts leave only one poll running.
			removeCallbacks(scrollChecker);
			postDelayed(scrollChecker, 100);
		}
		return super.onTouchEvent(ev);
	}

	public interface ScrollListener {
		public void onScroll(int scrollX);

		public void onStopScroll(int scrollX);
	}
}
