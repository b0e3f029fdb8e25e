/*
 * Paged mood-record reply. Record implements Serializable, and besides the server's content and
 * ctime it carries dateTime, which is filled locally through its setter rather than read from the
 * server text.
 */
package com.drasarel.mmbb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 心情记录（分页）
 */
public class RecordReuslt extends BaseResult {
	private List<Record> moodList;

	public List<Record> getMoodList() {
		return moodList;
	}

	public static class Record implements Serializable {
		private String content;
		private String ctime;// yyyy-MM-dd HH:mm:ss
		private String dateTime;// 本地算出的日期

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCtime() {
			return ctime;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public String getDateTime() {
			return dateTime;
		}

		public void setDateTime(String dateTime) {
			this.dateTime = dateTime;
		}
	}
}
