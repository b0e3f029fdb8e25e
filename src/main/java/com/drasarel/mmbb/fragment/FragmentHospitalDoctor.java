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
import com.drasarel.mmbb.adapter.HospitalDoctorAdapter;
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
 * 用户专家pk推荐+，并以回答问题的所有医生
 */
@SuppressLint("ValidFragment")
public class FragmentHospitalDoctor extends Fragment
{
	private ProgressDialog pd;
	
	@ViewInject(R.id.listView)
	private PullToRefreshListView listView;
	
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	
	@ViewInject(R.id.search)
	private View search;
	
	/**
	 * Replaced by the list from each successful load. onItemClick indexes into it, so it must stay
	 * the same list the adapter was built from.
	 */
	private List<HospitalArticleResult.Article> artical_list = new ArrayList<HospitalArticleResult.Article>();//更多文章列表
	private HospitalDoctorAdapter adapter;
	private HospitalMainActivity mainActivity;
	
	private HospitalInfoReuslt.HospitalInfoChannel channel;
	
	/**
	 * The framework re-creates fragments through this no-argument constructor. channel is not
	 * restored on that path, but the typeid comes back with the arguments set below.
	 */
	public FragmentHospitalDoctor()
	{
		
	}
	public FragmentHospitalDoctor(HospitalInfoReuslt.HospitalInfoChannel channel)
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
		// The host must be a HospitalMainActivity; any other activity makes this cast throw
		// ClassCastException.
		this.mainActivity = (HospitalMainActivity)getActivity();
		pd = new ProgressDialog(mainActivity);
		pd.setMessage("加载中....");
		LayoutInflater mLayoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout_left = mLayoutInflater.inflate(R.layout.frag_hospital_erji, container,false);
		// Fills the @ViewInject fields from layout_left. topBar, listView and search stay null
		// until this runs, so it must come before their use below.
		FinalView.inject(this, layout_left);
		
		topBar.setVisibility(View.GONE);
		topBar.setTitle("专家");
		topBar.invisibleBackButton();
		// Pull gestures are off; the list loads once, when the view is created.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		View empty = LayoutInflater.from(mainActivity).inflate(R.layout.layout_list_view_empty, null);
		listView.setEmptyView(empty);
		loadHospitalLanmus();
		return layout_left;
	}
	
	/** 获取栏目下的文章列表  */
	private void loadHospitalLanmus()
	{
		// With typeid 12 the request ends in "typeid=12". The typeid is the argument that the
		// one-argument constructor sets.
		String hospitalDetail_url = CONST.HOSPITAL_ARTICLE+"typeid="+getArguments().getString("typeid");
		
		Log.i("channel", "channel_ _url = "+hospitalDetail_url);
		pd.show();
		FinalClient.get(hospitalDetail_url,new FinalClient.CallBack()
		{
			@Override
			public void onSuccess(String datas ,boolean flag)
			{
				Log.i("channel", "datas = "+datas);
				if (pd != null)
				{
					pd.dismiss();
				}
				// A body equal to this text is shown as a toast, not parsed.
				if(!"网络连接异常请重试!".equals(datas))
				{
					// When flag is set, the dialog is still dismissed but the body is neither
					// parsed nor shown.
					if(flag){
						return ;
					}
					
					HospitalArticleResult result = GsonUtil.get().fromJson(datas, HospitalArticleResult.class);
					// Only status "1" replaces the list. Any other status, or a null result,
					// leaves the previous rows in place.
					if (result != null && "1".equals(result.getStatus()))
					{
						artical_list = result.getJsonArray();
						// A new adapter is built on every load so it always wraps the current
						// artical_list.
						adapter = new HospitalDoctorAdapter(mainActivity, artical_list);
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
				// Same flag rule as onSuccess: the toast is skipped when flag is set.
				if(flag){
					return ;
				}
				Toast.makeText(mainActivity, "网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();;
			}
		}, mainActivity);
	}

	/**
	 * Row positions are offset by one, so position 1 opens artical_list[0]. Position 0 has no
	 * article and would read index -1.
	 */
	@OnItemClick(R.id.listView)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(mainActivity,ArticleDetailActivity.class);
		intent.putExtra("actid",artical_list.get(position -1).getId());
		intent.putExtra("title",artical_list.get(position -1).getTitle());
		intent.putExtra("litpic",artical_list.get(position -1).getLitpic());
		intent.putExtra("description",artical_list.get(position -1).getDescription());
		// Only this fragment sets "doctor"; FragmentHospitalErJi opens the same activity without
		// it.
		intent.putExtra("isHospitalInfo", true);
		intent.putExtra("doctor", true);
		startActivity(intent);
		mainActivity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
	}
	
	
	@Override
	public void onDetach()
	{
		// Dismissing here keeps a loading dialog from staying up after the fragment leaves its
		// activity.
		super.onDetach();
		if(pd !=null){
			pd.dismiss();
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the pair closes.
		MobclickAgent.onPageStart("hospitalFragment");
		MobclickAgent.onEvent(mainActivity, "into_page", "服务医院医生列表");
	}
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("hospitalFragment");
	}
}
