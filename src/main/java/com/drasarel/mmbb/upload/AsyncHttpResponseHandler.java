/*
 * No-op callbacks meant to be overridden; AsyncHttpClient posts one of them to the main thread
 * when a request ends.
 */
package com.drasarel.mmbb.upload;

/** 上传结果，由 AsyncHttpClient 在主线程调用 */
public class AsyncHttpResponseHandler {

	protected void handleSuccessMessage(int statusCode, String response) {
	}

	protected void handleFailureMessage(Throwable error, String message) {
	}
}
