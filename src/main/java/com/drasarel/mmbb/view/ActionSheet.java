/*
 * A dialog pinned to the bottom of the window at full width, built in code as a vertical stack: a
 * title, a frame for a view the caller supplies, then OK and Cancel buttons. Either button first
 * dismisses the dialog and then reports to the listener: OK goes to onOkItemClick, and any other
 * click goes to onCancelItemClick. Data for the callback travels as a tag stored on both buttons
 * and is read back from the view passed to the listener.
 */
package com.drasarel.mmbb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的对话框：标题、传入的内容View、确定和取消
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

	private TextView mTitle;
	private FrameLayout mContent;
	private Button mOk;
	private Button mCancel;
	private OnSheetItemClickListener mListener;

	public ActionSheet(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFFFFFFF);
		mTitle = new TextView(context);
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setPadding(0, 20, 0, 20);
		layout.addView(mTitle);
		mContent = new FrameLayout(context);
		layout.addView(mContent);
		mOk = new Button(context);
		mOk.setText("确定");
		mOk.setOnClickListener(this);
		layout.addView(mOk);
		mCancel = new Button(context);
		mCancel.setText("取消");
		mCancel.setOnClickListener(this);
		layout.addView(mCancel);
		setContentView(layout);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** 中间显示的内容 */
	public void setView(View view) {
		// Each call appends another child to the frame instead of replacing the earlier one.
		mContent.addView(view);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	/** tag放在按钮上，回调时从按钮取出 */
	public void setTag(int key, Object tag) {
		// Both buttons get the same tag, so the listener can call getTag(key) on v whichever
		// button was pressed.
		mOk.setTag(key, tag);
		mCancel.setTag(key, tag);
	}

	public void setOnSheetItemClickListener(OnSheetItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == mOk) {
			mListener.onOkItemClick(v);
		} else {
			mListener.onCancelItemClick(v);
		}
	}

	public interface OnSheetItemClickListener {
		public void onOkItemClick(View v);

		public void onMoreItemClick(View v);

		public void onItemClick(View v, int position);

		public void onCancelItemClick(View v);
	}
}
