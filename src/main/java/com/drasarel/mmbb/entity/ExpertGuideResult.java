/*
 * Reply carrying two separate guidance lists, one suffixed b and one suffixed m. Each item holds a
 * title, a name, body text and a send time.
 */
package com.drasarel.mmbb.entity;

import java.util.List;

/**
 * 专家指导：育儿(b)与怀孕(m)两组
 */
public class ExpertGuideResult extends BaseResult {
	private List<ExpertGuide> jsonArrayb;
	private List<ExpertGuide> jsonArraym;

	public List<ExpertGuide> getJsonArrayb() {
		return jsonArrayb;
	}

	public List<ExpertGuide> getJsonArraym() {
		return jsonArraym;
	}

	/**
	 * sentTime stays a string as received; nothing here parses it.
	 */
	public static class ExpertGuide {
		private String title;
		private String name;
		private String content;
		private String sentTime;

		public String getTitle() {
			return title;
		}

		public String getName() {
			return name;
		}

		public String getContent() {
			return content;
		}

		public String getSentTime() {
			return sentTime;
		}
	}
}
