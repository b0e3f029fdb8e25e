/*
 * Shows an article opened from a message in a WebView, reusing the article detail layout without
 * the favourite button. onCreate clears MyApplication.messageId and reads the article id, title
 * and message extras from the intent. It then resolves the user id and role as either the
 * logged-in user or a visitor and calls netLoading, which fetches the HTML and renders it.
 * onKeyDown sends Back to MainActivity when MyApplication.mainActivity is null, so leaving this
 * screen still lands on the main screen.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.ArticleDetailResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;

public class ArticleDetailMessageActivity extends BaseActivity{
	@ViewInject(R.id.web_view)
	private WebView web_view;
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	@ViewInject(R.id.tv_acticle_title)
	private TextView tv_acticle_title;
	private String userId;
	private String rid;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		MyApplication.messageId = null;
		FinalView.inject(this);
		Intent intent = getIntent();
		String id = intent.getStringExtra("wenzhang");
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		
		boolean isVisitor = FinalKits.fetchBoolean("isVisitor", false);
    	// Same identity rule as the article detail screen: saved login JSON for users, stored
    	// visitorId and rid "0" for visitors.
    	if(!isVisitor){
    		
	    	LoginResult loginResult = GsonUtil.get().fromJson(FinalKits.fetchString("user_info"), LoginResult.class);
	    	userId = loginResult.getObj().getId();
	    	rid = loginResult.getRid();
    	}else{
    		userId = FinalKits.fetchString("visitorId");
    		rid = "0";
    	}
		
		WebSettings settings = web_view.getSettings();
		
		topBar.setTitle("消息详情");
		// Any non-null message extra, even an empty string, switches the title to the notice
		// label.
		if(message != null){
			topBar.setTitle("体检通知");
		}
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		netLoading(id,userId,rid);
		// The layout's favourite button is hidden because this screen offers no collecting.
		topBar.getArticleCollectBtn().setVisibility(View.INVISIBLE);
		topBar.invisibleSetButton();
	
		tv_acticle_title.setVisibility(View.VISIBLE);
		// The title row is shown only when a title extra was passed.
		if(title == null){
			tv_acticle_title.setVisibility(View.GONE);
		}else{
			tv_acticle_title.setText(title);
		}
	}
	
	/**
	 * Sends the same detail request as the article detail screen, but only renders the content;
	 * the reply's flag and cid are ignored.
	 */
	private void netLoading(String articleId,String userId,String rid){
		String detail_url = CONST.ARTICLE_DETAIL + "wid=" + articleId + "&uid="
				+ userId + "&rid=" + rid;
		Log.i("channel", "detail_url = "  +detail_url);
		pd.show();
		FinalClient.get(detail_url,new FinalClient.CallBack() {
			
			@Override
			public void onSuccess(String datas,boolean isFinishing) {
				if(pd != null){
					pd.dismiss();
				}
				// The fixed network-error text arriving in onSuccess is skipped instead of parsed.
				if(!"网络连接异常请重试!".equals(datas)){
					if(!isFinishing){
						ArticleDetailResult result = GsonUtil.get().fromJson(datas, ArticleDetailResult.class);
						if(result != null && "1".equals(result.getStatus())){
							if(result.getJsonarray() != null && !TextUtils.isEmpty(result.getJsonarray().getContent()))
							web_view.loadDataWithBaseURL(CONST.HOST_IMAGE,result.getJsonarray().getContent(), "text/html", "utf-8", null);
						}
					}
				}
			}
		
			@Override
			public void onFailure(Throwable t, String msg,boolean isFinishing) {
				if(pd != null){
					pd.dismiss();
				}
				if(!isFinishing)
					Toast.makeText(ArticleDetailMessageActivity.this, "网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();
			}
		},ArticleDetailMessageActivity.this);
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of Back is handled here; while the main activity is alive the key
		// falls through to the default handling, which closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { 
			//如果mainActivity 已销毁 则回到主界面
			if(MyApplication.mainActivity == null){
				startActivity(new Intent(this,MainActivity.class));
				this.finish();
				// The slide animation is set right after finish so it applies to this exit
				// transition.
				overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
