/*
 * Inflates bottom_bar, tags its four tab views with indexes 0 to 3 in the order of the ids array,
 * and sends each click through setSelectedState. Selecting a tab resets the previous tab to its
 * default icon and gives the new tab its pressed icon from HospitalColumnBar.ImageBG at the same
 * index. It then records the new tab as lastButton and notifies the listener. The listener has to
 * be set before any selection, including one made from code.
 */
package com.drasarel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.mmbb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单栏：四个tab，选中的tab换成按下的图标
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

	// tab按钮，顺序即下标
	private List<TextView> itemList = new ArrayList<TextView>();
	private OnItemChangedListener onItemChangedListener;
	// 上一次选中的tab
	private int lastButton = -1;

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.bottom_bar, this);
		int[] ids = { R.id.btn_item_one, R.id.btn_item_two,
				R.id.btn_item_three, R.id.btn_item_four };
		for (int i = 0; i < ids.length; i++) {
			TextView item = (TextView) findViewById(ids[i]);
			// The tag is the boxed index that onClick casts back to Integer.
			item.setTag(i);
			item.setOnClickListener(this);
			itemList.add(item);
		}
	}

	@Override
	public void onClick(View v) {
		setSelectedState((Integer) v.getTag());
	}

	/**
	 * 设置item被选中状态，并通知监听者
	 */
	public void setSelectedState(int index) {
		// Re-selecting the current tab still resets it, presses it again and notifies again.
		setNormalState(lastButton);
		TextView item = itemList.get(index);
		item.setSelected(true);
		item.setCompoundDrawablesWithIntrinsicBounds(0,
				HospitalColumnBar.ImageBG.values()[index].getIconPressed(), 0, 0);
		lastButton = index;
		onItemChangedListener.onItemChanged(index);
	}

	private void setNormalState(int index) {
		// -1 means nothing is selected yet, so the first selection has nothing to reset.
		if (index == -1) {
			return;
		}
		TextView item = itemList.get(index);
		item.setSelected(false);
		item.setCompoundDrawablesWithIntrinsicBounds(0,
				HospitalColumnBar.ImageBG.values()[index].getIconDef(), 0, 0);
	}

	public void setOnItemChangedListener(
			OnItemChangedListener onItemChangedListener) {
		this.onItemChangedListener = onItemChangedListener;
	}

	/**
	 * 点击状态变化后的回调，返回点击item所对应下标
	 */
	public interface OnItemChangedListener {
		public void onItemChanged(int index);
	}

}
