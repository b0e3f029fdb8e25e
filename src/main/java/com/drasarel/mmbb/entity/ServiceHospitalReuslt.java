/*
 * Reply listing hospitals with service enabled, each giving its cms_hid and name as strings, read
 * through getters only.
 */
package com.drasarel.mmbb.entity;

import java.util.List;

/**
 * 已开通服务的医院列表
 */
public class ServiceHospitalReuslt extends BaseResult {
	private List<ServiceHospital> jsonArray;

	public List<ServiceHospital> getJsonArray() {
		return jsonArray;
	}

	public static class ServiceHospital {
		private String cms_hid;
		private String name;

		public String getCms_hid() {
			return cms_hid;
		}

		public String getName() {
			return name;
		}
	}
}
