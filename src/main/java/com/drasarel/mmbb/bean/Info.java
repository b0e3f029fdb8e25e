/*
 * Holds one timeline article filled from JSON; being Serializable, it can travel in Intent extras.
 */
package com.drasarel.mmbb.bean;

import java.io.Serializable;

import com.drasarel.mmbb.util.CONST;

/**
 * 首页时间轴上的一篇文章；flag "1" 有标题和配图，"0" 只有简介且不可点
 */
public class Info implements Serializable {
	private String wid;
	private String title;
	private String litpic;
	private String description;
	private String flag;

	public String getWid() {
		return wid;
	}

	public String getTitle() {
		return title;
	}

	public String getLitpic() {
		return litpic;
	}

	public String getDescription() {
		return description;
	}

	public String getFlag() {
		return flag;
	}

	/** 配图地址：图片服务器 + litpic */
	public String getRealPicUrl() {
		// A null litpic yields a URL ending in the text null.
		return CONST.HOST_IMAGE + litpic;
	}
}
