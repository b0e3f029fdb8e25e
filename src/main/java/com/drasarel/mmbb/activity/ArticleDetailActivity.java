/*
 * Displays one article's HTML body in a WebView and lets the user add it to or remove it from
 * their favourites. onCreate reads the article fields from the launching intent, takes the user id
 * and role from the stored login JSON or the visitor id, then sends a GET for the detail. The
 * reply's flag goes through setCollectState into the collect button's tag. onClick reads that tag
 * to choose addCollect or cancelCollect, and both callbacks write the outcome back through
 * setCollectState. The cid from the detail or add reply is what cancelCollect sends to delete the
 * favourite.
 */
package com.drasarel.mmbb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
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
import com.drasarel.mmbb.entity.ArticleDetailResult;
import com.drasarel.mmbb.entity.BaseResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

/**
 * function 文章详情
 */
public class ArticleDetailActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Defaults only; getIntentData overwrites them, so each becomes null when its extra is absent,
	 * and all four are reused as body fields when adding a favourite.
	 */
	private String articleId = "";
	private String title = "";
	private String description = "";
	private String litpic = "";
	/**
	 * Favourite record id, set from the detail reply and replaced after a successful add;
	 * cancelCollect puts it in its query string.
	 */
	private String cid;
	private String userId;
	/**
	 * Role id sent with the detail request; visitors always get "0".
	 */
	private String rid;
	private ImageButton btnCollect;
	/**
	 * Parsed detail reply; addCollect and cancelCollect return at once while it is still null.
	 */
	private ArticleDetailResult result;
	@ViewInject(R.id.web_view)
	private WebView web_view;
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.tv_acticle_title)
	private TextView tv_acticle_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		FinalView.inject(this);
		getIntentData();
		// Logged-in users take id and rid from the saved user_info JSON; visitors use the stored
		// visitorId with rid "0".
		if (!FinalKits.fetchBoolean("isVisitor", false)) {
			LoginResult loginResult = GsonUtil.get().fromJson(
					FinalKits.fetchString("user_info"), LoginResult.class);
			userId = loginResult.getObj().getId();
			rid = loginResult.getRid();
		} else {
			userId = FinalKits.fetchString("visitorId");
			rid = "0";
		}

		tv_acticle_title.setText(title);
		WebSettings settings = web_view.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		MobclickAgent.onEvent(ArticleDetailActivity.this, "article_page", title);
		pd.show();
		// Plain concatenation with no URL encoding, e.g. wid 12, uid 34, rid 0 appends
		// wid=12&uid=34&rid=0 to CONST.ARTICLE_DETAIL.
		String detail_url = CONST.ARTICLE_DETAIL + "wid=" + articleId + "&uid="
				+ userId + "&rid=" + rid;
		Log.i("channel", "detail_url = " + detail_url);
		boolean isHospitalInfo = getIntent().getBooleanExtra("isHospitalInfo",
				false);
		boolean isDoctor = getIntent().getBooleanExtra("doctor", false);
		boolean isMessage = getIntent().getBooleanExtra("message", false);

		if (isHospitalInfo) {
			tv_acticle_title.setVisibility(View.GONE);
		}

		btnCollect = topBar.getArticleCollectBtn();
		// Titles are set in order, so later checks win: hospital info uses the article title,
		// otherwise a generic label; doctor overrides both, and message overrides all, so doctor
		// plus message ends on the notice title. Message also shows the article title row again
		// after hospital info hid it.
		if (isHospitalInfo) {
			topBar.setTitle(title);
		} else {
			topBar.setTitle("文章详情");
		}
		if (isDoctor) {
			topBar.setTitle("专家介绍");
		}

		if (isMessage) {
			topBar.setTitle("体检通知");
			tv_acticle_title.setVisibility(View.VISIBLE);
		}
		btnCollect.setOnClickListener(this);
		topBar.invisibleSetButton();
		FinalClient.get(detail_url, new FinalClient.CallBack() {
			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				// The client can pass this fixed network-error text to onSuccess; it is treated as
				// no data rather than parsed as JSON.
				if (!"网络连接异常请重试!".equals(datas)) {
					// When the callback reports isFinishing, the reply is dropped and no view is
					// touched.
					if (!isFinishing) {
						result = GsonUtil.get().fromJson(datas,
								ArticleDetailResult.class);
						if (result != null
								&& "1".equals(result.getStatus())) {
							// Content is loaded against CONST.HOST_IMAGE as base URL, so relative
							// image paths in the HTML resolve to that host.
							if (result.getJsonarray() != null
									&& !TextUtils.isEmpty(result.getJsonarray()
											.getContent()))
								web_view.loadDataWithBaseURL(CONST.HOST_IMAGE,
										result.getJsonarray().getContent(),
										"text/html", "utf-8", null);
							cid = result.getCid();
							setCollectState(result.getFlag());
							// The button is shown only after setCollectState has put the flag in its tag.
							// onClick unboxes that tag, so it must not be clicked before then.
							btnCollect.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String msg,
					boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				if (!isFinishing)
					Toast.makeText(ArticleDetailActivity.this, "网络异常请检查网络连接！",
						Toast.LENGTH_SHORT).show();;
			}
		}, ArticleDetailActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(ArticleDetailActivity.this, "into_page", "文章详情");
	}

	private void getIntentData() {
		articleId = getIntent().getStringExtra("actid");
		title = getIntent().getStringExtra("title");
		litpic = getIntent().getStringExtra("litpic");
		description = getIntent().getStringExtra("description");
	}

	/**
	 * Stores the flag in the button tag for onClick and picks the icon: 1 shows the pressed image,
	 * any other value shows the normal one.
	 */
	private void setCollectState(int flag) {
		btnCollect.setTag(flag);
		if (flag == 1) {
			btnCollect.setImageResource(R.drawable.btn_collect_pressed);
		} else {
			btnCollect.setImageResource(R.drawable.btn_collect_normal);
		}
	}

	@Override
	@OnClick( { R.id.bar_article_collect })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_article_collect:
			// 判断是否为点击“收藏”
			int flag = (Integer) v.getTag();
			// Tag 0 means not favourited, so the click adds; any other value cancels.
			if (flag == 0) {
				addCollect();
			} else {
				cancelCollect();
			}
			// Stays disabled until the request's callback enables it again, so a second request
			// cannot start while one is pending.
			btnCollect.setClickable(false);
			break;
		default:
			break;
		}
	}

	/**
	 * function 添加收藏
	 */
	private void addCollect() {
		if (result == null) {
			return;
		}
		String url = CONST.ADD_COLLECT;
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", userId);
		params.addBodyParameter("wid", articleId);
		params.addBodyParameter("litpic", litpic);
		params.addBodyParameter("title", title);
		params.addBodyParameter("description", description);
		pd.show();
		FinalClient.post(url, params,
				new FinalClient.CallBack() {
					@Override
					public void onSuccess(String datas, boolean isFinish) {
						if (pd != null) {
							pd.dismiss();
						}
						btnCollect.setClickable(true);
						// The fixed error text counts as failure, so the button goes back to not
						// favourited.
						if ("网络连接异常请重试!".equals(datas)) {
							setCollectState(0);
						} else {
							if (!isFinish) {
								ArticleDetailResult baseResult = GsonUtil
										.get().fromJson(datas,
												ArticleDetailResult.class);
								if (baseResult != null
										&& "1".equals(baseResult.getStatus())) {
									Toast.makeText(ArticleDetailActivity.this,
											"收藏成功！", Toast.LENGTH_SHORT)
											.show();
									setCollectState(1);
									// The new record id replaces the old one so a later cancel
									// deletes this favourite.
									cid = baseResult.getCid();
								} else {
									Toast.makeText(ArticleDetailActivity.this,
											"收藏失败！", Toast.LENGTH_SHORT)
											.show();
									setCollectState(0);
								}
							}
						}
					}

					@Override
					public void onFailure(Throwable t, String msg,
							boolean isFinish) {
						if (pd != null) {
							pd.dismiss();
						}
						if (!isFinish) {
							setCollectState(0);
							btnCollect.setClickable(true);
							Toast.makeText(ArticleDetailActivity.this,
									"网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * function 取消收藏
	 */
	private void cancelCollect() {
		if (result == null) {
			return;
		}
		// Deletion is keyed by the stored cid, e.g. cid 57 gives CONST.CANCEL_COLLECT followed by
		// id=57.
		String url = CONST.CANCEL_COLLECT + "id=" + cid;
		pd.show();
		FinalClient.get(url, new FinalClient.CallBack() {
			@Override
			public void onSuccess(String datas, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				btnCollect.setClickable(true);
				// Any error here restores the favourited state, the reverse of addCollect, since
				// the favourite was not removed.
				if ("网络连接异常请重试!".equals(datas)) {
					setCollectState(1);
				} else {
					if (!isFinishing) {
						BaseResult result = GsonUtil.get().fromJson(datas,
								BaseResult.class);
						if (result != null
								&& "1".equals(result.getStatus())) {

							Toast.makeText(ArticleDetailActivity.this,
									"取消收藏成功!", Toast.LENGTH_SHORT).show();
							setCollectState(0);
						} else {
							Toast.makeText(ArticleDetailActivity.this,
									"取消收藏失败!", Toast.LENGTH_SHORT).show();
							setCollectState(1);
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String msg, boolean isFinishing) {
				if (pd != null) {
					pd.dismiss();
				}
				if (!isFinishing) {
					setCollectState(1);
					btnCollect.setClickable(true);
					Toast.makeText(ArticleDetailActivity.this, "网络异常请检查网络连接！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}, 0L, ArticleDetailActivity.this);
	}
}
