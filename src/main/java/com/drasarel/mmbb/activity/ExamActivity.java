/*
 * Lists exam articles for the activity id passed in the "actid" extra: onCreate fetches them from
 * CONST.EXAM with the user's rid and fills the list through ExamAdapter. A tap opens
 * ArticleDetailActivity with that article's fields. articleList is shared between the two: the
 * callback replaces it, and onItemClick indexes into it by position.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.ExamAdapter;
import com.drasarel.mmbb.entity.HospitalArticleResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends BaseActivity {

	@ViewInject(R.id.listView)
	private ListView listView;

	/**
	 * Empty until a successful reply replaces it with the server's array; the adapter is built on
	 * that same list, so list positions match indexes here.
	 */
	private List<HospitalArticleResult.Article> articleList = new ArrayList<HospitalArticleResult.Article>();

	private ExamAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_exam);
		FinalView.inject(this);

		String id = getIntent().getStringExtra("actid");
		// Stays empty when no login result is stored, so the request then carries "rid=" with no
		// value.
		String rid = "";
		LoginResult entity = GsonUtil.get().fromJson(
				FinalKits.fetchString("user_info"), LoginResult.class);
		if (entity != null) {
			rid = entity.getRid();
		}
		pd.show();
		// For example, actid 12 and rid 2 give CONST.EXAM + "id=12&rid=2".
		String url = CONST.EXAM + "id=" + id + "&" + "rid=" + rid;
		FinalClient.get(url, new FinalClient.CallBack() {

			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();

				if ("网络连接异常请重试!".equals(datas)) // 网络异常
					return;

				if (isFinishing)
					return;
				HospitalArticleResult result = GsonUtil.get().fromJson(datas,
						HospitalArticleResult.class);
				// A null result or any other status leaves the list without an adapter and shows
				// nothing.
				if (null != result && "1".equals(result.getStatus())) {
					articleList = result.getJsonArray();
					adapter = new ExamAdapter(articleList);
					listView.setAdapter(adapter);
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null)
					pd.dismiss();
				if (isFinishing)
					return;
				// This fixed text is shown instead of msg.
				Toast.makeText(ExamActivity.this, "网络异常请检查网络连接！",
						Toast.LENGTH_SHORT).show();
			}
		}, this);

	}

	@OnItemClick(R.id.listView)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(ExamActivity.this,
				ArticleDetailActivity.class);
		intent.putExtra("actid", articleList.get(position).getId());
		intent.putExtra("title", articleList.get(position).getTitle());
		intent.putExtra("litpic", articleList.get(position).getLitpic());
		intent.putExtra("description", articleList.get(position)
				.getDescription());
		// Both flags are true for every exam article opened from this list.
		intent.putExtra("isHospitalInfo", true);
		intent.putExtra("message", true);
		startActivity(intent);
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
	}
}
