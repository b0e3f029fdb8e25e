/*
 * Lists the About screen's rows and opens the about or disclaimer page for the tapped row. Option
 * names preference keys that other screens use. OptionItem gives the row titles, and its
 * declaration order maps row position to page.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.SettingAdapter;
import com.drasarel.widget.TopBar;

/**
 * 关于：关于我们、免责声明
 */
public class SettingActivity extends BaseActivity {

	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.setting_list_view)
	private ListView setting_list_view;

	/**
	 * 偏好设置的键
	 */
	public enum Option {
		/**
		 * "last" holds the date as yyyy-MM-dd, in the form SelectTimeActivity writes.
		 */
		LAST("last");// 末次月经（或出生）日期
		private String value;

		Option(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * 列表的行，顺序即行的顺序
	 */
	public enum OptionItem {
		ABOUT("关于我们"), STATEMENT("免责声明");
		private String value;

		OptionItem(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		FinalView.inject(this);
		topBar.invisibleSetButton();
		setting_list_view.setAdapter(new SettingAdapter(this));
	}

	@OnItemClick(R.id.setting_list_view)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 maps to ABOUT and 1 to STATEMENT; a position at or beyond values().length
		// throws.
		switch (OptionItem.values()[position]) {
		case ABOUT:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case STATEMENT:
			startActivity(new Intent(this, StatementActivity.class));
			break;
		}
		// Runs after every tap, even for a constant with no case above.
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
	}
}
