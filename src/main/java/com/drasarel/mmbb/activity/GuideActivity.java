/*
 * Shows the welcome images in a pager with one dot per image; the current page's dot is black and
 * the rest are white. onCreate builds all page and dot views up front from pics. The page-change
 * listener and an initial call keep the dots and the button in step through setCurrent. The button
 * appears only on the last page and leads to UnloginActivity.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;

/**
 * 引导页：欢迎图片分页显示，底部圆点，最后一页的按钮进入未登录页
 */
public class GuideActivity extends BaseActivity {

	@ViewInject(R.id.view_pager)
	private ViewPager view_pager;
	@ViewInject(R.id.ll)
	private LinearLayout ll;// 圆点
	@ViewInject(R.id.button)
	private Button button;

	private int[] pics = { R.drawable.welcome1, R.drawable.welcome2,
			R.drawable.welcome3, R.drawable.welcome4 };
	/**
	 * Both arrays are sized from pics, so adding a drawable adds both a page and a dot.
	 */
	private ImageView[] pages = new ImageView[pics.length];
	private ImageView[] dots = new ImageView[pics.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		FinalView.inject(this);
		for (int i = 0; i < pics.length; i++) {
			pages[i] = new ImageView(this);
			pages[i].setScaleType(ImageView.ScaleType.FIT_XY);
			pages[i].setImageResource(pics[i]);
			dots[i] = new ImageView(this);
			dots[i].setPadding(8, 0, 8, 0);
			ll.addView(dots[i]);
		}
		view_pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		view_pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurrent(position);
			}
		});
		// Without this first call, no dot is marked and the button keeps its layout visibility
		// until the page changes.
		setCurrent(0);
	}

	private void setCurrent(int position) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i == position ? R.drawable.guide_dot_black
					: R.drawable.guide_dot_white);
		}
		// With four pictures, the button shows only at index 3.
		button.setVisibility(position == pics.length - 1 ? View.VISIBLE : View.GONE);
	}

	@OnClick(R.id.button)
	public void onClick(View v) {
		startActivity(new Intent(this, UnloginActivity.class));
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
		// Finished so that Back does not return to the guide.
		finish();
	}
}
