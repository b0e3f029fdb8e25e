/*
 * A fragment that shows article channels as a horizontally scrolling tab strip, with a paged
 * article list below it. On creation it reads the stored login or visitor record, requests the
 * channel list, builds one tab per channel, selects the last one and loads its first page. Tapping
 * a tab, or pulling up on the list, calls loadData, which shares the page counter, the current
 * channel and the article list with the request callbacks. The scroll callbacks keep the strip
 * inside its padded bounds and snap the nearest tab to the centre. Tapping an article opens a
 * detail screen.
 */
package com.drasarel.mmbb.fragment;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.ArticleDetailActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.MyApplication;
import com.drasarel.mmbb.adapter.WarnDetailAdapterTemp;
import com.drasarel.mmbb.entity.ArticleResult;
import com.drasarel.mmbb.entity.ArticleResult.Article;
import com.drasarel.mmbb.entity.ChannelReuslt;
import com.drasarel.mmbb.entity.ChannelReuslt.Channel;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.Util;
import com.drasarel.mmbb.view.ColumnHorizontalScrollView;
import com.drasarel.widget.TopBar;
import com.drasarel.widget.pullrefresh.PullToRefreshBase;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
 * 宝贝模块
 */
public class FragmentBBTemp extends Fragment implements ColumnHorizontalScrollView.ScrollListener{
   public static final int LOAD_WEEK_BY_TYPE = 0;
    public static final int LOAD_BY_TYPE_LEVEL = 1;
    private MainActivity mainActivity;

    @ViewInject(R.id.rl_contentLayout)
    RelativeLayout rlLayout;
    @ViewInject(R.id.top_bar)
    private TopBar topBar;
    @ViewInject(R.id.mRadioGroup_content)
    LinearLayout mRadioGroup_content;
    @ViewInject(R.id.rl_column)
    RelativeLayout rl_column;
    @ViewInject(R.id.mColumnHorizontalScrollView)
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @ViewInject(R.id.shade_left)
    public ImageView shade_left;
    @ViewInject(R.id.shade_right)
    public ImageView shade_right;
    @ViewInject(R.id.lv_articles)
    private PullToRefreshListView articleListView;
    @ViewInject(R.id.ll_scroll_left)
    LinearLayout scrollLeft;
    @ViewInject(R.id.ll_scroll_right)
    LinearLayout scrollRight;
    /**
     * Number of invisible placeholder items added to each side of the strip, so that the first and
     * last tabs can scroll to the centre.
     */
    public static final int flagCount = 3;
    /**
     * Tab labels shown for the channel flags "x", "t" and "y" respectively; any other flag shows
     * two spaces.
     */
    public static final String  XS = "新生儿"; //新生儿
    public static final String  TE = "胎儿"; //胎儿
    public static final String  BB = "月龄"; //月龄
    //频道列表
    private List<Channel> list = new ArrayList<Channel>();
    // 频道对象
    private Channel mChannel;
    /**
     * Window width, used as the viewport width in every centring and bound calculation.
     */
    private int mScreenWidth = 0;
    /**
     * Index of the selected tab. It must stay aligned with both the position in list and the child
     * index in mRadioGroup_content.
     */
    private int columnSelectIndex = 0;
    // 文章列表数据
    private List<Article> articleList = new ArrayList<Article>();
    /**
     * Null until the first successful page-1 load. Later pages only notify it, because it wraps
     * the same articleList that they append to.
     */
    private WarnDetailAdapterTemp mWarnDetailAdapter;
    private ProgressDialog pd;
    /**
     * Next page number to request. loadData(true) resets it to 1 and each successful load adds 1,
     * so after a fresh load the next pull-up asks for cpage=2.
     */
    private int page;
    /**
     * A non-empty value, taken from a successful article response, makes the pull-up handler stop
     * requesting further pages.
     */
    private String loadInfo;// 底部提示信息
    /**
     * 用户登录信息
     */
    private LoginResult loginResult;
    /**
     * 访客ID
     */
    private String visitorId;
    /**
     * Decides whether the id and rid come from the stored visitor id with rid "0", or from the
     * parsed login record.
     */
    private boolean isVisitor;

    /**
     * The order matters. The views must be injected before they are configured, and the user
     * record must be parsed before loadTagData reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
                // Without a parent container nothing is inflated, and the rest of setup, including
                // the channel request, is skipped.
                if (container == null) {
                    return null;
                }
                mainActivity = (MainActivity) getActivity();
                pd = new ProgressDialog(mainActivity);
                pd.setMessage("加载中....");
                LayoutInflater mInflater=(LayoutInflater)mainActivity.
                        getSystemService(Service.LAYOUT_INFLATER_SERVICE);
                View rootView = mInflater.inflate(
                        R.layout.a_activity_detail, container, false);
                // Fills every @ViewInject field from rootView, so no field annotated this way may
                // be used before this call.
                FinalView.inject(this, rootView);

                mScreenWidth = Util.getWindowsWidth(mainActivity);
                topBar.setTitle("宝贝");
                topBar.invisibleBackButton();
                articleListView.setOnRefreshListener(refreshListener);
                // Only pull-up is enabled, so this refresh always means "load the next page". A
                // fresh reload comes only from a tab tap or the first channel load.
                articleListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
                articleListView.setEmptyView(LayoutInflater.from(mainActivity).inflate(R.layout.layout_list_view_empty, null));
                //是否为访客
                isVisitor = FinalKits.fetchBoolean("isVisitor", false);
                // A logged-in user's record comes from "user_info" and a visitor's from
                // "visitorInfo", and both are parsed into the same LoginResult type.
                if (!isVisitor) {
                    loginResult = GsonUtil.get().fromJson(FinalKits.fetchString("user_info"), LoginResult.class);
                } else {
                    visitorId = FinalKits.fetchString("visitorId");
                    loginResult = GsonUtil.get().fromJson(FinalKits.fetchString("visitorInfo"), LoginResult.class);
                }
                loadTagData();
                mColumnHorizontalScrollView.setScrollListener(this);
        return rootView;
    }

    //刷新事件
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // An empty loadInfo means the server gave no footer message, so the next page is
            // requested; otherwise the user is told there is no more data.
            if (TextUtils.isEmpty(loadInfo)) {
                loadData(false);//加载更多
            } else {
                Toast.makeText(mainActivity, "没有更多数据", Toast.LENGTH_SHORT).show();
                // The refresh animation is ended after 500 ms through the handler, rather than at
                // once.
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };
    /**
     * 异步处理消息的对象
     */
    private Handler handler = new Handler() {
        // Every message, whatever its contents, ends the pull-to-refresh animation.
        public void handleMessage(Message msg) {
            articleListView.onRefreshComplete();
        }
    };

    /**
     * 加载各域标签
     */
    private void loadTagData() {
        String id = "";
        String rid = "";
        // If the user is not a visitor, loginResult and its obj must be non-null here, or this
        // call fails.
        if (isVisitor) {
            id = visitorId;
            rid = "0";
        } else {
            id = loginResult.getObj().getId();
            rid = loginResult.getRid();
        }
        String url_channel = CONST.CHANNEL_BB_TAG + "id=" + id + "&rid=" + rid;
        // The dialog is dismissed in both callbacks before any early return, so it never stays
        // open after a response.
        pd.show();
        //获取宝贝频道
        FinalClient.get(url_channel, new FinalClient.CallBack() {

            @Override
            public void onSuccess(String datas, boolean isFinishing) {
                if (pd != null) {
                    pd.dismiss();
                }
                // The client can hand back this exact text as "success" data, so it is checked
                // before JSON parsing is attempted.
                if ("网络连接异常请重试!".equals(datas)) {
                    return;
                }
                // When the activity is finishing, the callback stops here and no views are
                // touched.
                if (isFinishing) {
                    return;
                }
                ChannelReuslt result = GsonUtil.get().fromJson(datas,ChannelReuslt.class);
                if(result == null) {
                    return;
                }
                // Only status "1" is acted on. On any other status, or an empty channel array, the
                // tab strip and the articles stay as they were.
                if("1".equals(result.getStatus())){
                    list = result.getJsonArray();
                    if(list == null ||list.size() == 0) {
                        return;
                    }
                        //默认选中最后一个频道
                        mChannel = list.get(list.size() - 1);
                        // The last channel becomes both mChannel and the selected index, so that
                        // loadData and selectTab agree on one channel.
                        columnSelectIndex = list.size() - 1;
                  // The tabs must exist before selectTab runs, because selectTab reads the child
                  // at the selected index and uses it without a null check.
                  initTabColumn();// 初始化tab控件选项
                    selectTab(columnSelectIndex);
                    //加载底部内容
                    loadData(true);

                    // The info dialog appears only while MyApplication.bbDialog is true, and that
                    // flag is cleared right after, so it shows once for as long as the flag stays
                    // false.
                    if (result.getInfo() != null && result.getInfo().trim().length() > 0 && MyApplication.bbDialog) {

                        if (isVisitor) {
                            Util.showDialog(result.getInfo(), "-----【服务医院】", mainActivity, null);
                        } else {
                            String hospital = null;
                            if (loginResult.getObj().getHosName() != null) {
                                hospital = "-----" + loginResult.getObj().getHosName();
                            } else {
                                hospital = "-----【服务医院】";
                            }
                            Util.showDialog(result.getInfo(), hospital, mainActivity, null);
                        }
                        MyApplication.bbDialog = false;
                    }
                }
            }
            @Override
            public void onFailure(Throwable t, String msg, boolean isFinishing) {
                if (pd != null) {
                    pd.dismiss();
                }
                if (isFinishing) {
                    return;
                }
                Toast.makeText(mainActivity, "网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();
            }
        }, 0L, mainActivity);
    }

    /**
     * 加载底部内容
     * @param isFresh
     */
    private void loadData(final boolean isFresh) {
        // Until the channels load there is nothing to request, so only the pull-up animation is
        // stopped.
        if (mChannel == null){
            articleListView.onRefreshComplete();
            return;
        }

        // A load-more request (isFresh false) keeps the current page, so it asks for the page
        // after the last successful one.
        if (isFresh) {
            page = 1;
        }
        String days = mChannel.getDays();//天
        // A missing day value becomes "0" for the "x" flag and an empty parameter otherwise. For
        // example, flag "x" with no days gives "&days=0".
        if (days == null) {
            if ("x".equals(mChannel.getFlag())) {//flag值：x ,t , y
                days = "0";
            } else {
                days = "";
            }
        }
        String week = mChannel.getWeek();//周
        // Null week and month values are sent as empty parameters rather than the text "null".
        if (week == null) {
            week = "";
        }
        String month = mChannel.getMonth();//月
        if (month == null) {
            month = "";
        }
        //生成请求地址
        String url_channel = CONST.CHANNEL_BB_ARTICLE + "reid=" + mChannel.getReid() + "&flag=" + mChannel.getFlag()
                + "&month=" + month + "&week=" + week + "&days=" + days + "&cpage=" + page;
        Log.i("channel","channel_url = " + url_channel);
        // 文章信息
        if (page == 1) {
            // The blocking dialog appears only for the first page; later pages rely on the pull-up
            // animation instead.
            pd.show();
        }
        FinalClient.get(url_channel, new FinalClient.CallBack() {
            //请求成功
            public void onSuccess(String datas, boolean isFinishing) {
                if (pd != null) {
                    pd.dismiss();
                }
                if (isFinishing) {
                    return;
                }
                // This runs before the error-text check, so the animation also stops when the
                // response is that error message.
                articleListView.onRefreshComplete();//结束动画效果
                if ("网络连接异常请重试!".equals(datas)) {
                    return;
                }
                // Re-centres the strip on the selected tab each time a response arrives.
                selectTab(columnSelectIndex);
                ArticleResult result = GsonUtil.get().fromJson(datas, ArticleResult.class);
                if (result == null) {
                    return;
                }
                if ("1".equals(result.getStatus())) {
                    // This is updated only on status "1", so a failed or non-"1" response leaves
                    // the earlier gating value in place.
                    loadInfo = result.getInfo();//底部提示信息
                    // A fresh load replaces the list and the adapter, and so does a load-more of
                    // page 1 after a fresh load that failed. Later pages append to the list.
                    if (isFresh || page == 1) {
                        articleList = result.getJsonarray();
                        mWarnDetailAdapter = new WarnDetailAdapterTemp(articleList);
                        articleListView.setAdapter(mWarnDetailAdapter); //给listView设置adapter
                    } else {
                        articleList.addAll(result.getJsonarray());
                        mWarnDetailAdapter.notifyDataSetChanged();
                    }
                    // The page advances only on success, so a failed request is retried with the
                    // same page number on the next pull-up.
                    page++;
                } else {
                    // A non-"1" status on the first page empties the list, so the previous
                    // channel's articles are not left showing; on later pages the list is kept.
                    if (page == 1) {
                        articleList.clear();
                        if (mWarnDetailAdapter != null) {
                            mWarnDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Throwable t, String msg, boolean isFinishing) {
                if (pd != null) {
                    pd.dismiss();
                }
                if (isFinishing) {
                    return;
                }
                // A failure on page 1 likewise clears stale articles, while a failure on a later
                // page keeps the ones already loaded.
                if (page == 1) {
                    articleList.clear();
                    if (mWarnDetailAdapter != null) {
                        mWarnDetailAdapter.notifyDataSetChanged();
                    }
                }
                articleListView.onRefreshComplete();
                Toast.makeText(mainActivity, "网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();
            }
        }, 0L, mainActivity);
    }

    /**
     * 初始化顶部tab条
     */
    private void initTabColumn() {
        // Old tabs are removed first so that child indices again match the indices in list.
        mRadioGroup_content.removeAllViews();
        int count = list.size();
        // Passes the window width, the tab container, both shades and the column layout to the
        // scroll view before any tabs are added.
        mColumnHorizontalScrollView.setParam(mainActivity, mScreenWidth, mRadioGroup_content, shade_left, shade_right,rl_column);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            LinearLayout contentLayout=  (LinearLayout) View.inflate(mainActivity, R.layout.column_title_item, null);
            // Each tab, and its month text view, gets its own index as its view id.
            contentLayout.setId(i);
            TextView timeTextView=(TextView) contentLayout.findViewById(R.id.warn_item_time_flag);
            Channel channel = list.get(i);
            // The top label shows the flag's name; the second text shows the channel's month,
            // except that the "x" flag shows no month.
            if ("x".equals(channel.getFlag())) {
                timeTextView.setText(XS);
            } else if ("t".equals(channel.getFlag())) {
                timeTextView.setText(TE);
            } else if ("y".equals(channel.getFlag())) {
                timeTextView.setText(BB);
            }else {
                timeTextView.setText("  ");
            }
            TextView columnTextView=(TextView) contentLayout.findViewById(R.id.warn_item_time);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setId(i);
            if ("x".equals(channel.getFlag())) {
                columnTextView.setText("");
            } else {
                columnTextView.setText(channel.getMonth());
            }
            // The tab at columnSelectIndex is marked selected as it is built; selectTab later
            // marks all tabs again.
            if (columnSelectIndex == i) {
                contentLayout.setSelected(true);
            }
            contentLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Walks every tab and relies on child index i matching list.get(i). Only the
                    // tapped view is selected and loaded, and all the others are deselected.
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        LinearLayout localView = (LinearLayout) mRadioGroup_content.getChildAt(i);
                        // Expects the item layout's first child to be a LinearLayout whose first
                        // child is the flag TextView; a change to column_title_item breaks this
                        // cast.
                        LinearLayout ll = (LinearLayout) localView.getChildAt(0);
                        TextView textTime = (TextView) ll.getChildAt(0);
                        Channel channel = list.get(i);
                        if ("x".equals(channel.getFlag())) {
                            textTime.setText(XS);
                        } else if ("t".equals(channel.getFlag())) {
                            textTime.setText(TE);
                        } else if ("y".equals(channel.getFlag())) {
                            textTime.setText(BB);
                        }else {
                            textTime.setText("  ");
                        }
                        if (localView != v){
                            localView.setSelected(false);
                        }else {
                            mChannel = list.get(i);
                            localView.setSelected(true);
                            selectTab(i);
                            // A tap always starts a fresh page-1 load for the tapped channel, even
                            // when it is already selected.
                            loadData(true);
                        }
                    }
                }
            });
            // Inserting at index i keeps the child order the same as the order in list.
            mRadioGroup_content.addView(contentLayout, i, params);
        }
        // 初始化两边有空白的View
        if (mRadioGroup_content.getChildCount() > 0) {
            // Only when at least one tab exists, three invisible copies of the item layout are
            // added to each side strip. Their widths are what scrollLeft.getWidth() measures in
            // the centring formulas.
            for (int i = 0; i < flagCount; i++) {
                LinearLayout contentLayout=  (LinearLayout) View.inflate(mainActivity, R.layout.column_title_item, null);
                contentLayout.findViewById(R.id.warn_item_time_flag).setVisibility(View.INVISIBLE);
                contentLayout.findViewById(R.id.warn_item_time).setVisibility(View.INVISIBLE);
                scrollLeft.addView(contentLayout, 0);
            }
            for (int i = 0; i < flagCount; i++) {
                LinearLayout contentLayout=  (LinearLayout) View.inflate(mainActivity, R.layout.column_title_item, null);
                contentLayout.findViewById(R.id.warn_item_time_flag).setVisibility(View.INVISIBLE);
                contentLayout.findViewById(R.id.warn_item_time).setVisibility(View.INVISIBLE);
                scrollRight.addView(contentLayout, 0);

            }
        }
    }
    /**
     * 选择的Column里面的tab
     */
    private void selectTab(int tab_postion) {
        // Records the index first, so that a later call to loadData and the response handler's
        // re-centring use the same tab.
        columnSelectIndex = tab_postion;
        View checkView1 = mRadioGroup_content.getChildAt(tab_postion);
        //最终滑动到中心的x坐标
        int len = checkView1.getMeasuredWidth();
        int l = checkView1.getLeft();
        // Centres the tab in the viewport. For example, with screen 1080, tab left 400, tab width
        // 200, shade 20 and left strip 600, the result is 400 + 100 - 540 + 20 + 600 = 580.
        final int targetX = l + len / 2 - mScreenWidth / 2+ shade_left.getWidth()+
                scrollLeft.getWidth();
        mColumnHorizontalScrollView.smoothScrollTo(targetX, 0);

        // Exactly one child, the one at tab_postion, ends up selected.
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }
    /**
     * 文章项事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @OnItemClick(R.id.lv_articles)
    public void onRightItemClick(AdapterView<?> parent, View view,
                                 int position, long id) {
        Intent intent = new Intent(mainActivity,ArticleDetailActivity.class);
        // The adapter is read at position - 1, so list position 1 maps to the adapter's first
        // article. The id, title, thumbnail and description are passed as extras.
        intent.putExtra("actid",mWarnDetailAdapter.getItem(position - 1).getId());
        intent.putExtra("title",mWarnDetailAdapter.getItem(position - 1).getTitle());
        intent.putExtra("litpic",mWarnDetailAdapter.getItem(position - 1).getLitpic());
        intent.putExtra("description",mWarnDetailAdapter.getItem(position - 1).getDescription());
        this.startActivity(intent);
        // Makes the detail screen slide in from the right while this screen slides out to the
        // left.
        mainActivity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,R.anim.umeng_fb_slide_out_from_left);
    }

    @Override
    public void onScroll(int scrollX) {
        // 向左中间移动
        if (scrollX < (scrollLeft.getWidth() - mScreenWidth / 2+ shade_left.getWidth()*2)) {
            System.out.println("LEFT   ====== X = " + scrollX);
            mColumnHorizontalScrollView.smoothScrollTo(scrollLeft.getWidth() - mScreenWidth / 2
             + shade_left.getWidth()*2, 0);

            //判断是否只有一个tab
            if (mRadioGroup_content.getChildCount() == 1) {
                View checkView = mRadioGroup_content.getChildAt(0);
                if (checkView == null) {
                    return;
                }
                /** 最终滑动到中心的x坐标 **/
                int len = checkView.getMeasuredWidth();
                int l = checkView.getLeft();
                final int targetX = l + len / 2 - mScreenWidth / 2 + shade_left.getWidth()+
                        scrollLeft.getWidth();
                Handler handler = new Handler();
                // Posting the scroll defers it to a later turn of the message queue, after the
                // bound snap above has been issued.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        mColumnHorizontalScrollView.smoothScrollTo(targetX, 0);
                    }
                });
            }
        }
        // 向右中间移动
        if (scrollX > ((scrollLeft.getWidth() + mRadioGroup_content.getWidth() - mScreenWidth / 2) - shade_left.getWidth()/2)) {
            // This is the right bound: left strip width + tab container width - half screen - half
            // the shade width. For example, 600 + 1000 - 540 - 10 = 1050.
            System.out.println("RIGHT   ====== X = " + scrollX);
            mColumnHorizontalScrollView.smoothScrollTo((scrollLeft.getWidth() + mRadioGroup_content.getWidth()
             - mScreenWidth / 2) - shade_left.getWidth()/2, 0);
        }

    }

    @Override
    public void onStopScroll(int scrollX) {
        // 获取最后的位置
        final View checkView1 = mRadioGroup_content.getChildAt(0);
        int cw = checkView1.getMeasuredWidth();
        // Assumes every tab has the same width as the first. For example, (540 + 580 - 20 - 600) /
        // 200 = 2 picks the third tab. An index out of range gives a null child, and then no snap
        // happens.
        final int index = (mScreenWidth / 2 + scrollX - shade_left.getWidth() - scrollLeft.getWidth())/
                cw;

        final View checkView = mRadioGroup_content.getChildAt(index);

        System.out.println("最后位置======="+index);

        // Only snaps the view to the nearest tab; the selection and the loaded channel do not
        // change.
        if (checkView != null) {
            /** 最终滑动到中心的x坐标 **/
            int len = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            final int targetX = l + len / 2 - mScreenWidth / 2 + shade_left.getWidth()+
                    scrollLeft.getWidth();
            Handler handler = new Handler();
            handler.post(new Runnable() {

                @Override
                public void run() {
                    mColumnHorizontalScrollView.smoothScrollTo(targetX, 0);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name, and a page-entry
        // event is recorded as well.
        MobclickAgent.onPageStart("mmFragment"); //统计页面
        MobclickAgent.onEvent(mainActivity, "into_page", "宝贝界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must use the same page name as onPageStart in onResume for the page time to be counted.
        MobclickAgent.onPageEnd("mmFragment");//统计页面
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses the loading dialog so it is not left showing after the fragment leaves its
        // activity.
        if (pd != null) {
            pd.dismiss();
        }

    }
}
