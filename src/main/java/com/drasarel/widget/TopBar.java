/*
 * A title bar view that inflates top_bar into itself, binds its buttons through FinalView
 * annotation injection, and answers taps by starting or finishing screens of the hosting Activity.
 * The title and the back and action icons can be set from XML attributes, and setTitle can change
 * the title later. Getters hand individual buttons to callers, and some of them hide other buttons
 * as a side effect. A menu event handler marks the back button selected while the menu is open.
 */
package com.drasarel.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.DredgeServiceActivity;
import com.drasarel.mmbb.activity.MyCollectActivity;
import com.drasarel.mmbb.activity.MyMessageActivity;
import com.drasarel.mmbb.activity.MyRecordActivity;
import com.drasarel.mmbb.activity.MySettingActivity;
import com.drasarel.mmbb.activity.MyUserInfoActivity;
import com.drasarel.mmbb.activity.SettingActivity;
import com.drasarel.mmbb.adapter.MainMenuAdapter;
import com.drasarel.mmbb.event.MeunEvent;
import com.drasarel.mmbb.view.ActionItem;
import com.drasarel.mmbb.view.TitlePopup;

public class TopBar extends LinearLayout implements View.OnClickListener {

	@ViewInject(R.id.bar_back_btn)
	private ImageButton bar_back_btn;

	@ViewInject(R.id.bar_action_btn)
	private ImageButton bar_action_btn;

	@ViewInject(R.id.bar_user_info_menu)
	private ImageButton bar_user_info_menu;

	@ViewInject(R.id.bar_action_record)
	private ImageButton bar_action_record;

	@ViewInject(R.id.bar_action_record_l)
	private ImageButton bar_action_record_l;

	@ViewInject(R.id.bar_article_collect)
	private ImageButton bar_article_collect;

	/* 进入用药记录 */
	@ViewInject(R.id.bar_into_record)
	private ImageButton bar_into_record;

	/* 标题 */
	@ViewInject(R.id.bar_title)
	private TextView bar_title;

	/* 开通用药这个按钮 */
	@ViewInject(R.id.bar_dredge_service)
	private TextView bar_dredge_service;

	/* 隐藏设置按钮 */
	public void invisibleSetButton() {
		bar_action_btn.setVisibility(View.INVISIBLE);
	}

	/* 隐藏返回按钮 */
	public void invisibleBackButton() {
		bar_back_btn.setVisibility(View.INVISIBLE);
	}

	/* 获取文章收藏按钮 */
	public ImageButton getArticleCollectBtn() {
		return bar_article_collect;
	}

	/* 获取用药记录按钮 */
	public ImageButton getRecordBtn() {
		// Besides returning the record button, this hides the settings and user menu buttons, so
		// merely fetching it changes what the bar shows.
		invisibleSetButton();
		bar_user_info_menu.setVisibility(View.INVISIBLE);
		return bar_action_record;
	}

	/* 获取用药记录按钮 */
	public ImageButton getRecordBtnL() {
		// The bar sets no click listener on this button itself, so the caller has to attach one.
		return bar_action_record_l;
	}

	/* 获取用药记录按钮 */
	public ImageButton getIntoRecord() {
		invisibleSetButton();
		bar_user_info_menu.setVisibility(View.INVISIBLE);
		return bar_into_record;
	}

	/* 获取用户菜单按钮 */
	public ImageButton getMessageMenu() {
		// Fetching the menu button also hides the record button.
		bar_action_record.setVisibility(View.INVISIBLE);
		return bar_user_info_menu;
	}

	/* 获取开通服务按钮 */
	public TextView getDredgeService() {
		return bar_dredge_service;
	}

	/**
	 * Without attributes, the title and icons keep whatever top_bar declares.
	 */
	public TopBar(Context context) {
		super(context);
		init(null);
	}

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// With this as root, the inflated children are attached to the bar, and the returned view
		// is the bar itself.
		View layout = LayoutInflater.from(getContext()).inflate(
				R.layout.top_bar, this);
		// Injection fills the annotated fields from the layout; it must come before the listener
		// calls below, which use those fields.
		FinalView.inject(this, layout);

		bar_back_btn.setOnClickListener(this);
		bar_action_btn.setOnClickListener(this);
		bar_user_info_menu.setOnClickListener(this);
		bar_action_record.setOnClickListener(this);
		bar_into_record.setOnClickListener(this);
		bar_dredge_service.setOnClickListener(this);

		if (null != attrs) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.com_drasarel_widget_TopBar);
			// A blank or missing title hides the title view.
			String title = typedArray.getString(R.styleable.com_drasarel_widget_TopBar_android_title);
			if (null != title && title.trim().length() > 0) {
				bar_title.setText(title);
				bar_title.setVisibility(View.VISIBLE);
			} else {
				bar_title.setVisibility(View.GONE);
			}
			// The back and action icons each fall back to their selector.
			bar_back_btn.setImageResource(typedArray.getResourceId(R.styleable.com_drasarel_widget_TopBar_back,
					R.drawable.title_btn_back_selector));
			bar_action_btn.setImageResource(typedArray.getResourceId(R.styleable.com_drasarel_widget_TopBar_action,
					R.drawable.title_btn_action_selector));
			typedArray.recycle();
		}
	}

	/* 设置title */
	public void setTitle(String titleText) {
		// Unlike the XML path, this shows the title even when the text is blank.
		bar_title.setText(titleText);
		bar_title.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {

		// Every branch casts getContext() to Activity, so the bar must be hosted directly in an
		// Activity context. Each navigation call is followed by overridePendingTransition, which
		// sets the animation for the screen just started or, for the back button, for the finish.
		switch (view.getId()) {
		// 返回
		case R.id.bar_back_btn:
			((Activity) getContext()).finish();
			((Activity) getContext()).overridePendingTransition(
					R.anim.umeng_fb_slide_in_from_left,
					R.anim.umeng_fb_slide_out_from_right);
			break;
		// 设置
		case R.id.bar_action_btn:
			((Activity) getContext()).startActivity(new Intent(getContext(),
					SettingActivity.class));
			((Activity) getContext()).overridePendingTransition(
					R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;
		// 用药记录
		case R.id.bar_action_record:
		// bar_action_record has no statements of its own and falls through, so both record buttons
		// open MyRecordActivity.
		case R.id.bar_into_record:
			((Activity) getContext()).startActivity(new Intent(getContext(),
					MyRecordActivity.class));
			((Activity) getContext()).overridePendingTransition(
					R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;

		case R.id.bar_user_info_menu:
			// A new popup is built on every tap of the menu button.
			TitlePopup titlePopup = new TitlePopup(getContext(),
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.8f,
					null);
			titlePopup.show(bar_user_info_menu, new MainMenuAdapter(getContext()));
			titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

				@Override
				public void onItemClick(ActionItem item, int position) {
					// Positions 0 to 3 open user info, collections, messages and settings; any
					// other position opens nothing but still applies the slide transition.
					if (position == 0) {
						((Activity) getContext()).startActivity(new Intent(
								getContext(), MyUserInfoActivity.class));
					} else if (position == 1) {
						((Activity) getContext()).startActivity(new Intent(
								getContext(), MyCollectActivity.class));
					} else if (position == 2) {
						// Only the message screen is started with an extra, flag set to 0.
						Intent intent = new Intent(getContext(),
								MyMessageActivity.class);
						intent.putExtra("flag", 0);
						((Activity) getContext()).startActivity(intent);
					} else if (position == 3) {
						((Activity) getContext()).startActivity(new Intent(
								getContext(), MySettingActivity.class));
					}
					((Activity) getContext()).overridePendingTransition(
							R.anim.umeng_fb_slide_in_from_right,
							R.anim.umeng_fb_slide_out_from_left);
				}
			});
			break;

		// This is started for a result with request code 1, so the hosting Activity's
		// onActivityResult receives the outcome with that code.
		case R.id.bar_dredge_service:
			((Activity) getContext()).startActivityForResult(new Intent(
					getContext(), DredgeServiceActivity.class),1);
			((Activity) getContext()).overridePendingTransition(
					R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			break;
			
		default:
		}

	}

	/* 系统菜单订阅事件 */
	@SuppressWarnings("unused")
	public void onEventMainThread(MeunEvent event) {

		// The back button is selected only while the event state is OPEN; any other state clears
		// it.
		bar_back_btn.setSelected(event.getState() == MeunEvent.MeunState.OPEN);
	}

}
