/*
 * Shows a fixed disclaimer page: after the layout is set and the views injected, the top bar's
 * settings button is hidden, the text view gets a hard-coded numbered statement, and each resume
 * logs an analytics page event.
 */
package com.drasarel.mmbb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.mmbb.R;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

public class StatementActivity extends BaseActivity {
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	
	@ViewInject(R.id.text_view)
	private TextView text_view;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement);
		// Must run after setContentView so the annotated fields are found in the inflated layout;
		// until then topBar and text_view are null.
		FinalView.inject(this);
		topBar.invisibleSetButton();
		// Items are split by CRLF line breaks, with a blank line before the closing paragraph.
		text_view.setText("1、示例公司将会尽其商业上的合理努力以保护用户的设备资源及通讯的隐私性和完整性，" +
				"但是，用户承认和同意示例公司不能就此事提供任何保证。\r\n2、示例公司可以根据用户的使用状态和行为，改进“妈咪贝比”的功能、用户体验和服务，开发或调整软件功能。\r\n" +
				"3、示例公司为保障业务发展和调整的自主权，有权随时自行修改。\r\n4、在任何情况下因使用或不能使用本“妈咪贝比”所产生的直接、间接、偶然、特殊及后续的损害风险，示例公司及合作方不承担任何责任。\r\n" +
				"5、因技术故障等不可抗事件影响到服务的正常运行的，示例公司及合作方承诺在第一时间内与相关单位配合，及时处理进行修复，但用户因此而遭受的一切损失，示例公司及合作方不承担责任。\r\n" +
				"6、用户应充分理解个体差异与软件预测会存在误差，示例公司及合作方不承担任何责任。\r\n\r\n本协议中未声明的其他一切权利，仍归示例公司所有。示例公司保留对本协议的最终解释权利。");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "into_page", "免责声明");
	}
}
