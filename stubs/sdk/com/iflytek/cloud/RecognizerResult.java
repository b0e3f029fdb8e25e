// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a recognition result; the stand-in makes none.
package com.iflytek.cloud;

public class RecognizerResult {

	private String resultString;

	public String getResultString() {
		return resultString;
	}
}
