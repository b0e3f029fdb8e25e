package com.drasarel.mmbb.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.ArticleDetailActivity;
import com.drasarel.mmbb.activity.HospitalMainActivity;
import com.drasarel.mmbb.adapter.Hospital_ErjiAdapter;
import com.drasarel.mmbb.entity.HospitalArticleResult;
import com.drasarel.mmbb.entity.HospitalInfoReuslt;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.drasarel.widget.pullrefresh.PullToRefreshBase;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务医院二级页面fragment
 */
@SuppressLint("ValidFragment")
public class FragmentHospitalErJi extends Fragment
{
	private ProgressDialog pd;
	
	@ViewInject(R.id.listView)
	private PullToRefreshListView listView;
	
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	
	/**
	 * Reassigned on each successful load. onItemClick reads rows from it, so it has to stay the
	 * list the current adapter wraps.
	 */
	private List<HospitalArticleResult.Article> artical_list = new ArrayList<HospitalArticleResult.Article>();//更多文章列表
	
	private Hospital_ErjiAdapter adapter;
	private HospitalMainActivity mainActivity;
	
	private HospitalInfoReuslt.HospitalInfoChannel channel;
	private String channel_id;//栏目id
	
	public FragmentHospitalErJi()
	{
		
	}
	/**
	 * The no-argument constructor above is what the framework uses on re-creation; the channel
	 * passed here is not restored then, but the typeid kept in the arguments is.
	 */
	public FragmentHospitalErJi(HospitalInfoReuslt.HospitalInfoChannel channel)
	{
		this.channel = channel;
		Bundle args = new Bundle();
		args.putString("typeid", channel.getTypeid());
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		if (container == null)
		{
			// We have different layouts, and in one of them this
			// fragment's containing frame doesn't exist. The fragment
			// may still be created from its saved state, but there is
			// no reason to try to create its view hierarchy because it
			// won't be displayed. Note this is not needed -- we could
			// just run the code below, where we would create and return
			// the view hierarchy; it would just never be used.
			return null;
		}
		// Requires a HospitalMainActivity host; the cast throws ClassCastException otherwise.
		this.mainActivity = (HospitalMainActivity)getActivity();
		pd = new ProgressDialog(mainActivity);
		pd.setMessage("加载中....");
		LayoutInflater mLayoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout_left = mLayoutInflater.inflate(R.layout.frag_hospital_erji, container,false);
		// Injection must happen before topBar and listView are touched; until then both fields are
		// null.
		FinalView.inject(this, layout_left);
		
		topBar.setVisibility(View.GONE);
		topBar.setTitle("专家");
		topBar.invisibleBackButton();
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		View empty = LayoutInflater.from(mainActivity).inflate(R.layout.layout_list_view_empty, null);
		listView.setEmptyView(empty);
		loadHospitalLanmus();
		return layout_left;
	}
	
	/** 获取栏目下的文章列表  */
	private void loadHospitalLanmus()
	{
		// With typeid 12 the query ends in "typeid=12"; the typeid is the argument that the
		// one-argument constructor sets.
		String channel_url = CONST.HOSPITAL_ARTICLE+"typeid="+getArguments().getString("typeid");
		Log.i("channel", "channel_url = "+channel_url);
		pd.show();
		FinalClient.get(channel_url,new FinalClient.CallBack()
		{
			@Override
			public void onSuccess(String datas ,boolean flag)
			{
				if (pd != null)
				{
					pd.dismiss();
				}
				// A body equal to this text is shown as a toast, not parsed.
				if(!"网络连接异常请重试!".equals(datas))
				{
					// A set flag ends the callback right after the dialog is dismissed, before any
					// parsing.
					if(flag){
						return ;
					}
					// Resets the list's refresh state before its contents are replaced.
					listView.onRefreshComplete();
					HospitalArticleResult result = GsonUtil.get().fromJson(datas, HospitalArticleResult.class);
					// A null result or a status other than "1" keeps the rows already shown.
					if (result != null && "1".equals(result.getStatus()))
					{
						artical_list = result.getJsonArray();
						adapter = new Hospital_ErjiAdapter(mainActivity, artical_list);
						listView.setAdapter(adapter);
					}
				}
				else
				{
					Toast.makeText(mainActivity, "网络连接异常请重试!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg ,boolean flag)
			{
				if (pd != null)
				{
					pd.dismiss();
				}
				if(flag){
					return ;
				}
				listView.onRefreshComplete();
				Toast.makeText(mainActivity, "网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();;
			}
		}, 0L, mainActivity);
	}

	@OnItemClick(R.id.listView)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(mainActivity,ArticleDetailActivity.class);
		// Positions start one past the list: position 1 maps to artical_list[0]; position 0 would
		// read index -1.
		intent.putExtra("actid",artical_list.get(position -1).getId());
		intent.putExtra("title",artical_list.get(position -1).getTitle());
		intent.putExtra("litpic",artical_list.get(position -1).getLitpic());
		intent.putExtra("description",artical_list.get(position -1).getDescription());
		intent.putExtra("isHospitalInfo", true);
		// Unlike FragmentHospitalDoctor, no "doctor" extra is added here.
		startActivity(intent);
		mainActivity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
	}
	
	@Override
	public void onDetach()
	{
		// Keeps the loading dialog from outliving the fragment's attachment to its activity.
		super.onDetach();
		if(pd !=null){
			pd.dismiss();
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// This name must match the one given to onPageEnd in onPause.
		MobclickAgent.onPageStart("FragmentHospitalErJi");
	}
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("FragmentHospitalErJi");
	}
}
