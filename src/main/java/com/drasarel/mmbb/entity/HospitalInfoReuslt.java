/*
 * Reply listing hospital channels, each with a type id, a display name and a flag naming the
 * channel kind. All three fields are kept as strings.
 */
package com.drasarel.mmbb.entity;

import java.util.List;

/**
 * 医院栏目列表
 */
public class HospitalInfoReuslt extends BaseResult {
	private List<HospitalInfoChannel> jsonArray;

	public List<HospitalInfoChannel> getJsonArray() {
		return jsonArray;
	}

	public static class HospitalInfoChannel {
		private String typeid;
		private String name;
		private String flag;// 栏目类型 "1".."6"

		public String getTypeid() {
			return typeid;
		}

		public String getName() {
			return name;
		}

		public String getFlag() {
			return flag;
		}
	}
}
