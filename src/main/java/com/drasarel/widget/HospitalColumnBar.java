/*
 * Builds a row of tappable text items from a channel list and keeps track of one selected item,
 * reporting each change to a listener. init inflates a container, adds one item per channel with
 * its position as the tag, and keeps the buttons in itemList in the same order. A tap reads the
 * tag back, clears the selected state of lastIndex, then selects the tapped item. itemList only
 * exists after init, so init has to run before any selection call.
 */
package com.drasarel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.HospitalInfoReuslt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 医院简介top栏
 */
public class HospitalColumnBar extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	// 基本控件
	private TextView tvOne;
	private List<TextView> itemList;
	// 结构对象
	private OnItemChangedListener onItemChangedListener;
	// 私有常量
	private static final int TAG_0 = 0;
	private static final int TAG_1 = 1;
	private static final int TAG_2 = 2;
	private static final int TAG_3 = 3;

	// 上一次点击按钮ID
	private int lastIndex = -1;
	private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
			Locale.getDefault());

	public HospitalColumnBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public HospitalColumnBar(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * 初始化控件
	 * 
	 * @param dataList
	 *            栏目数据列表
	 */
	public void init(List<HospitalInfoReuslt.HospitalInfoChannel> dataList) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.hospital_column_bar, null);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		// A new list is made on each call and the new row is added beside any earlier one, so
		// selection indexes refer to the latest row.
		itemList = new ArrayList<TextView>();

		for (int i = 0; i < dataList.size(); i++) {
			View view;
			// The final channel gets the item_2 layout and every earlier one gets item_1; with
			// three channels, indexes 0 and 1 use item_1 and index 2 uses item_2.
			if (i == dataList.size() - 1) {
				view = inflater.inflate(R.layout.hospital_column_bar_item_2,
						null);
			} else {
				view = inflater.inflate(R.layout.hospital_column_bar_item_1,
						null);
			}
			// Every item gets weight 1, so spare width in the row is shared equally among the
			// items.
			layout.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			TextView btnItem = (TextView) view.findViewById(R.id.btn_item);
			btnItem.setText(dataList.get(i).getName());
			btnItem.setOnClickListener(this);
			// The position is stored as the tag so onClick can map the tapped view back to its
			// index in itemList.
			btnItem.setTag(i);
			itemList.add(btnItem);
		}
		this.addView(layout);
	}

	@Override
	public void onClick(View v) {
		// Tags 0 to 3 each clear the previous item and select the tapped one; a tag outside that
		// range matches no case, so the click changes nothing.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case TAG_0:
			setNormalState(lastIndex);
			setSelectedState(tag);
			break;
		case TAG_1:
			setNormalState(lastIndex);
			setSelectedState(tag);
			break;
		case TAG_2:
			setNormalState(lastIndex);
			setSelectedState(tag);
			break;
		case TAG_3:
			setNormalState(lastIndex);
			setSelectedState(tag);
			break;
		}
	}

	/**
	 * 设置item被选中状态
	 * 
	 * @param index
	 */
	public void setSelectedState(int index) {
		// -1 means no item. With no listener set, nothing is selected and lastIndex stays as
		// it was, so set the listener before selecting a default item.
		if (index == -1 || onItemChangedListener == null) {
			return;
		}
		if (index > itemList.size()) {
			throw new RuntimeException(
					"the value of default bar item can not bigger than string array's length");
		}
		itemList.get(index).setSelected(true);
		// The listener runs before lastIndex moves, so during the callback lastIndex still holds
		// the previously selected position.
		onItemChangedListener.onItemChanged(index);
		lastIndex = index;
	}

	/**
	 * 设置item没被选中状态
	 * 
	 * @param index
	 */
	private void setNormalState(int index) {
		// lastIndex is -1 until an item has been selected.
		if (index == -1) {
			return;
		}
		if (index > itemList.size()) {
			throw new RuntimeException(
					"the value of default bar item can not bigger than string array's length");
		}
		itemList.get(index).setSelected(false);
	}

	/**
	 * 提示事件数据
	 * 
	 * @param content
	 */
	public void showIndicate(int content) {
		// Appending an empty string turns the number into text; if the int went straight to
		// setText, TextView would treat it as a string resource id.
		tvOne.setText(content + "");
		tvOne.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏事件数据
	 */
	public void hideIndicate() {
		tvOne.setVisibility(View.GONE);
	}

	/**
	 * 点击状态变化后的回调
	 * 
	 * @param onItemChangedListener
	 */
	public void setOnItemChangedListener(
			OnItemChangedListener onItemChangedListener) {
		this.onItemChangedListener = onItemChangedListener;
	}

	/**
	 * 文体图片素材
	 * 
	 */
	public enum ImageBG {

		/**
		 * Each constant pairs a normal icon drawable with its pressed counterpart, read back
		 * through the two getters.
		 */
		ELEMENT1(R.drawable.tab_btn_icon_0, R.drawable.tab_btn_icon_0_pressed), ELEMENT2(
				R.drawable.tab_btn_icon_1, R.drawable.tab_btn_icon_1_pressed), ELEMENT3(
				R.drawable.tab_btn_icon_2, R.drawable.tab_btn_icon_2_pressed), ELEMENT4(
				R.drawable.tab_btn_icon_3, R.drawable.tab_btn_icon_3_pressed);

		private int iconDef;
		private int iconPressed;

		ImageBG(int iconDef, int iconPressed) {
			this.iconDef = iconDef;
			this.iconPressed = iconPressed;
		}

		public int getIconDef() {
			return iconDef;
		}

		public int getIconPressed() {
			return iconPressed;
		}
	}

	/**
	 * UI回调接口 ，返回点击item所对应下标
	 */
	public interface OnItemChangedListener {
		/**
		 * index is the item's position in the channel list that was passed to init.
		 */
		public void onItemChanged(int index);
	}

}
