// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.ui): there is no speech service here,
// so show() only reports that through the listener's onError.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {

	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, InitListener initListener) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	/** The error is posted, so it arrives after the caller's own code following show(). */
	public void show() {
		final RecognizerDialogListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onError(new SpeechError("此设备没有可用的语音服务"));
			}
		});
	}
}
