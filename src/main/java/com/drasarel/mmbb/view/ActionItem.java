package com.drasarel.mmbb.view;

import android.graphics.drawable.Drawable;

/**
 * 弹出菜单的一项：图标和文字
 */
public class ActionItem {
	public Drawable mDrawable;
	public CharSequence mTitle;

	public ActionItem(Drawable drawable, CharSequence title) {
		this.mDrawable = drawable;
		this.mTitle = title;
	}
}
