// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): an error with a readable description.
package com.iflytek.cloud;

public class SpeechError {

	private String description;

	public SpeechError(String description) {
		this.description = description;
	}

	public String getPlainDescription(boolean withCode) {
		return description;
	}
}
