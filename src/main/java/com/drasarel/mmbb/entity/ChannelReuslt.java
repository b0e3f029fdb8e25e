/*
 * Reply listing growth channels. Each Channel carries a string flag for its stage type, plus week,
 * month and day counts.
 */
package com.drasarel.mmbb.entity;

import java.util.List;

/**
 * 成长栏目（孕周、产周、月龄）列表
 */
public class ChannelReuslt extends BaseResult {
	private List<Channel> jsonArray;

	public List<Channel> getJsonArray() {
		return jsonArray;
	}

	/**
	 * The counts stay strings as received, so a caller must parse them before doing arithmetic on
	 * them.
	 */
	public static class Channel {
		private String reid;
		private String flag;// y 孕周, c 产周, x t y 育儿
		private String week;
		private String month;
		private String days;

		public String getReid() {
			return reid;
		}

		public String getFlag() {
			return flag;
		}

		public String getWeek() {
			return week;
		}

		public String getMonth() {
			return month;
		}

		public String getDays() {
			return days;
		}
	}
}
