/*
 * Lists the user's saved articles in a pull-up-to-load list and opens the tapped one in
 * ArticleDetailActivity. getArticles builds a paged GET from either the visitor id or the stored
 * login result, then either replaces the list or appends to it. page and loadInfo are shared
 * between the response handler and the refresh listener. page holds the next page to request, and
 * a non-empty loadInfo is treated as the end of the data. Each onResume reloads from page 1.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.drasarel.mmbb.adapter.BrowseRecordAdapter;
import com.drasarel.mmbb.entity.CollectResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.pullrefresh.PullToRefreshBase;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    @ViewInject(R.id.lv_collect)
    private PullToRefreshListView lvCollect;

    private BrowseRecordAdapter mAdapter;

    /**
     * Next page to request; each successful response sets it to the server's cpage plus one.
     */
    private int page = 1;

    /**
     * Server info text; the refresh listener takes a non-empty value to mean there are no more
     * pages.
     */
    private String loadInfo;

    private List<CollectResult.Article> articles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        FinalView.inject(this);
        lvCollect.setOnRefreshListener(refreshListener);
        lvCollect.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        View v = LayoutInflater.from(this).inflate(
                R.layout.layout_list_view_empty, null);
        lvCollect.setEmptyView(v);
    }


    @Override
    public void onResume() {

        super.onResume();
        getArticles(true);
    }

    @OnItemClick(R.id.lv_collect)
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position is reduced by one and clamped at 0 before indexing articles. For example,
        // position 3 opens articles.get(2), while both 0 and 1 open the first article.
        position = position - 1;
        if (position < 0) {
            position = 0;
        }
        Intent intent = new Intent(MyCollectActivity.this,
                ArticleDetailActivity.class);
        intent.putExtra("actid", articles.get(position).getWid());
        intent.putExtra("title", articles.get(position).getTitle());
        intent.putExtra("litpic", articles.get(position).getLitpic());
        intent.putExtra("description", articles.get(position).getDescription());
        startActivity(intent);
        this.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
                R.anim.umeng_fb_slide_out_from_left);
    }

    /**
     * direction true restarts at page 1 and replaces the list; false requests the current page and
     * appends to the list.
     */
    private void getArticles(final boolean direction) {
        if (direction) {
            page = 1;
        }
        String id;
        String rid;
        // Visitors send visitorId with rid "0". Everyone else needs user_info to hold a login
        // result with a non-null obj, or this code throws.
        if (FinalKits.fetchBoolean("isVisitor", false)) {
            id = FinalKits.fetchString("visitorId");
            rid = "0";
        } else {
            LoginResult result = GsonUtil.get().fromJson(
                    FinalKits.fetchString("user_info"), LoginResult.class);
            id = result.getObj().getId();
            rid = result.getRid();
        }

        // Example: id 42 on page 2 with rid 1 appends id=42&cpage=2&rid=1 to CONST.MY_COLLECT. The
        // prefix is used as it is, so it must supply its own query separator.
        String url = new StringBuilder(CONST.MY_COLLECT).append("id=")
                .append(id).append("&cpage=").append(page).append("&rid=").append(rid)
                .toString();
        // The progress dialog is shown only for page 1; later pages show only the list's own
        // refresh indicator.
        if (page == 1) {
            pd.show();
        }
        FinalClient.get(url, new FinalClient.CallBack() {
            @Override
            public void onSuccess(String datas, boolean isFinishing) {
                if (pd != null) {
                    pd.dismiss();
                }
                // The refresh indicator is stopped before the early returns, so a dropped reply
                // never leaves it spinning.
                lvCollect.onRefreshComplete();
                if ("网络连接异常请重试!".equals(datas)) {
                    return;
                }
                if (isFinishing) {
                    return;
                }
                CollectResult result = GsonUtil.get().fromJson(datas,
                        CollectResult.class);
                if (result != null) {
                    if ("1".equals(result.getStatus())) {
                        // Example: the server returns cpage 2, so page becomes 2 and then 3, and
                        // the next pull requests page 3.
                        page = result.getCpage();

                        loadInfo = result.getInfo();
                        if (direction) {
                            articles = result.getCollectList();
                            mAdapter = new BrowseRecordAdapter(articles);
                            lvCollect.setAdapter(mAdapter);

                        } else {
                            // Appending relies on an earlier replace having set articles and
                            // mAdapter.
                            articles.addAll(result.getCollectList());
                            mAdapter.notifyDataSetChanged();

                        }
                        page++;
                    } else {
                        // Any status other than "1" empties the current list in place and
                        // refreshes the adapter if one exists; page and loadInfo are left
                        // unchanged.
                        if (articles != null) {
                            articles.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                }

            }

            @Override
            public void onFailure(Throwable t, String msg, boolean isFinishing) {
                if (pd != null) {
                    pd.dismiss();
                }
                // Unlike onSuccess, the refresh indicator is not stopped here when isFinishing is
                // true.
                if (isFinishing) {
                    return;
                }
                lvCollect.onRefreshComplete();
                Toast.makeText(MyCollectActivity.this, "网络异常请检查网络连接！",
                        Toast.LENGTH_SHORT).show();
            }

        }, 0L, MyCollectActivity.this);

    }

    /**
     * Closes the refresh indicator once a delayed message arrives; the message code is not
     * checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            lvCollect.onRefreshComplete();
        }
    };
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // page stays 1 until a successful response advances it, so a pull before that reloads
            // from scratch.
            if (page == 1) {
                getArticles(true);
            } else {
                if (TextUtils.isEmpty(loadInfo)) {
                    getArticles(false);
                } else {
                    Toast.makeText(MyCollectActivity.this, "没有更多收藏文章!",
                            Toast.LENGTH_SHORT).show();
                    // The refresh is closed through the handler 500 ms later rather than right
                    // away.
                    handler.sendEmptyMessageDelayed(0x01, 500);
                }
            }
        }

    };

}
