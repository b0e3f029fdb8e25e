package com.drasarel.mmbb.bean;

import java.util.List;

import com.drasarel.mmbb.entity.BaseResult;

/**
 * 首页时间轴一页：每个 Tag 是一天；info 为 "已经是最后一页" 时不再翻页
 */
public class HomeTimeResult extends BaseResult {
	private List<Tag> tagarray;

	public List<Tag> getTagarray() {
		return tagarray;
	}
}
