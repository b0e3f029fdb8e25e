/*
 * Lets the user write a mood record of up to 200 characters, by typing or by speech, and publish
 * it. Typing updates a remaining-characters counter through the TextWatcher methods. The voice
 * button configures the speech recognizer and opens its dialog, whose results are appended to the
 * end of the text. The record button in the top bar resolves the user id from stored login state
 * or a visitor id, then posts the text; on success the record is handed back as the activity
 * result and the screen closes. The recognizer is created in onCreate and released in onDestroy.
 */
package com.drasarel.mmbb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.http.RequestParams;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.BaseResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.entity.RecordReuslt;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.JsonParser;
import com.drasarel.widget.TopBar;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 心情记录
 * 
 */
public class InputRecordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	@ViewInject(R.id.et_input_content)
	private EditText etInputContent;
	@ViewInject(R.id.et_date)
	private EditText etDate;
	@ViewInject(R.id.btn_input)
	private Button btnInput;
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.tv_residue_number)
	private TextView tvNumber;

	/**
	 * Dialog wrapper for recognition; its results arrive in recognizerDialogListener.
	 */
	private RecognizerDialog iatDialog;
	private SpeechRecognizer mIat; // 语音识别对象
	/**
	 * One toast reused by showTip, so each tip replaces the previous one instead of queueing.
	 */
	private Toast mToast;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_activity_input_record);
		FinalView.inject(this);
		etInputContent.addTextChangedListener(this);
		// The date field starts at today's date, formatted with Chinese year, month and day
		// characters.
		etDate.setText(DateToString(new Date()));
		topBar.getRecordBtn().setVisibility(View.VISIBLE);
		topBar.getRecordBtn().setOnClickListener(this);

		// Both the recognizer and the dialog report readiness to mInitListener, which enables the
		// voice button only on success.
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		iatDialog = new RecognizerDialog(this, mInitListener);
		mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "心情记录");
	}

	/**
	 * 语音输入按钮点击
	 */
	@OnClick(R.id.btn_input)
	public void OnClick(View v) {
		// Only the voice button is routed here; the top bar's record button goes through onClick
		// instead.
		switch (v.getId()) {
		case R.id.btn_input:
			// Parameters are applied before each show, so every session uses the same language,
			// timeouts and punctuation setting.
			setParam();
			iatDialog.setListener(recognizerDialogListener);
			iatDialog.show();
			showTip("请开始说话...");
			break;
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		String text = etInputContent.getText().toString();
		// Runs before each edit, so once the text already holds 200 or more characters, every
		// further edit shows the limit warning.
		if (text != null && text.length() >= 200) {
			Toast.makeText(this, "最多可以输入200字", Toast.LENGTH_SHORT).show();
		}
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public void afterTextChanged(Editable s) {
		String text = etInputContent.getText().toString();
		if (text != null) {
			// Remaining count is 200 minus the current length, clamped at zero: 150 characters
			// shows 50 and 230 shows 0.
			int num = 200 - text.length();
			if (num < 0) {
				num = 0;
			}
			tvNumber.setText("您还可以输入" + num + "字");
		}
	}

	private String DateToString(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(date);
	}

	@SuppressLint("SdCardPath")
	public void setParam() {
		// 设置语言
		mIat.setParameter("language", "zh_cn");
		// 设置语言区域
		mIat.setParameter("accent", "mandarin");
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter("vad_bos", "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		mIat.setParameter("vad_eos", "1000");

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", "1");

		// 设置音频保存路径
		mIat.setParameter("asr_audio_path", "/sdcard/mmbb/iflytek/wavaudio.pcm");

	}

	/**
	 * Callbacks for a recognizer session: start, end and volume go to showTip, and each result is
	 * parsed and appended in the same way as the dialog's results.
	 */
	private RecognizerListener recognizerListener = new RecognizerListener() {
		public void onVolumeChanged(int volume) {
			showTip("当前正在说话，音量大小：" + volume);
		}

		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.parseIatResult(results.getResultString());
			etInputContent.append(text);
			etInputContent.setSelection(etInputContent.length());
		}

		public void onEndOfSpeech() {
			// 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
			showTip("结束说话");
		}

		public void onEvent(int eventType, int arg1, int arg2, String msg) {
		}

		public void onError(SpeechError error) {
		}

		public void onBeginOfSpeech() {
			// 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
			showTip("开始说话");
		}
	};

	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {

		public void onResult(RecognizerResult result, boolean isLast) {
			// isLast is not checked, so each delivered piece is appended as it arrives, and the
			// cursor moves to the end so the next piece follows it.
			String text = JsonParser.parseIatResult(result.getResultString());
			etInputContent.append(text);
			etInputContent.setSelection(etInputContent.length());
		}

		/**
		 * 识别回调错误.
		 */
		public void onError(SpeechError error) {
			// The recognizer's error description is shown through the shared toast.
			showTip(error.getPlainDescription(true));
		}

	};

	private InitListener mInitListener = new InitListener() {

		public void onInit(int code) {
			Log.d("TGGGG", "SpeechRecognizer init() code = " + code);
			// 0 表示初始化成功
			if (code == 0) {
				// A non-zero code leaves the button in the state the layout gave it.
				btnInput.setEnabled(true);
			}
		}
	};

	private void showTip(final String str) {
		// Posting to the UI thread lets callbacks call this from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				mToast.setText(str);
				mToast.show();
			}
		});
	}

	protected void onDestroy() {
		super.onDestroy();
		// Cancel any running session before destroying the recognizer.
		mIat.cancel();
		mIat.destroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_action_record:
			// Visitors use the stored visitorId; otherwise the id comes from the stored user_info
			// JSON parsed as a LoginResult.
			boolean isVisitor = FinalKits.fetchBoolean("isVisitor", false);
			String userId;
			if (isVisitor == false) {
				LoginResult loginResult = GsonUtil.get().fromJson(FinalKits.fetchString("user_info"),
						LoginResult.class);
				userId = loginResult.getObj().getId();
			} else {
				userId = FinalKits.fetchString("visitorId");
			}
			publishRecord(userId);

			break;
		}
	}

	private void publishRecord(String userId) {
		// 发布记录 id- 用户id，content- 内容
		final String text = etInputContent.getText().toString();
		// Whitespace-only text counts as empty and only shows a prompt.
		if (!"".equals(text.trim())) {
			String url = CONST.PUBLISH_RECORD;
			pd.show();
			RequestParams params = new RequestParams();
			params.addBodyParameter("id", userId);
			// The server receives the trimmed text, while the record handed back keeps the text as
			// typed.
			params.addBodyParameter("content", text.trim());
			FinalClient.post(url, params, new FinalClient.CallBack() {

				@Override
				public void onSuccess(String datas, boolean isFinish) {
					if (null != pd)
						pd.dismiss();
					if (!"网络连接异常请重试!".equals(datas)) {
						if (!isFinish) {
							BaseResult result = GsonUtil.get().fromJson(datas, BaseResult.class);
							if (null != result && "1".equals(result.getStatus())) {
								Intent data = new Intent();
								// The record is built locally with the current time in yyyy-MM-dd
								// HH:mm:ss and returned under "record", with RECORD_REQUEST as the
								// result code.
								RecordReuslt.Record record = new RecordReuslt.Record();
								record.setContent(text);
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								record.setCtime(sdf.format(new Date()));
								data.putExtra("record", record);
								setResult(MyRecordActivity.RECORD_REQUEST, data);
								finish();
							} else {
								// A null parse or any other status shows a generic failure message
								// and keeps the screen open.
								Toast.makeText(InputRecordActivity.this, "发表失败，请重试!", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}

				@Override
				public void onFailure(Throwable t, String msg, boolean isFinish) {
					if (null != pd)
						pd.dismiss();
					if (!isFinish) {
						Toast.makeText(InputRecordActivity.this, "网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();
					}
				}
			}, this);
		} else {
			Toast.makeText(this, "请输入内容!", Toast.LENGTH_SHORT).show();
		}
	}
}
