/*
 * A focusable popup window inflated from title_popup. Its list is sized to a fraction of the
 * screen width and filled by the adapter given to show. Tapping a row closes the popup and reports
 * only the position, with a null ActionItem, to whichever listener is set at that moment.
 */
package com.drasarel.mmbb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drasarel.mmbb.R;

/**
 * 标题栏弹出菜单：一个列表，行由传入的适配器给出，点击一行后关闭并回调
 */
public class TitlePopup extends PopupWindow {

	private ListView mListView;
	private OnItemOnClickListener mItemOnClickListener;

	/**
	 * @param widthScale 列表宽度 = 屏幕宽度 / widthScale
	 * @param listener   行点击回调，可为null，之后用 setItemOnClickListener 设置
	 */
	public TitlePopup(Context context, int width, int height, float widthScale,
			OnItemOnClickListener listener) {
		super(LayoutInflater.from(context).inflate(R.layout.title_popup, null),
				width, height);
		mItemOnClickListener = listener;
		setFocusable(true);
		setOutsideTouchable(true);
		mListView = (ListView) getContentView().findViewById(R.id.title_list);
		// Width example: a 1080-pixel screen with widthScale 2.5 gives a list 432 pixels wide, and
		// the int cast truncates any fraction.
		mListView.setLayoutParams(new LinearLayout.LayoutParams((int) (context
				.getResources().getDisplayMetrics().widthPixels / widthScale),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
				// 行由适配器给出，没有对应的ActionItem
				mItemOnClickListener.onItemClick(null, position);
			}
		});
	}

	/** 在anchor下方显示 */
	public void show(View anchor, ListAdapter adapter) {
		// The adapter is replaced on each show, so one popup can present different menus.
		mListView.setAdapter(adapter);
		showAsDropDown(anchor);
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		mItemOnClickListener = onItemOnClickListener;
	}

	public static interface OnItemOnClickListener {
		public void onItemClick(ActionItem item, int position);
	}
}
