/*
 * Shows the user's hospital channels in a grid and opens a screen for the tapped channel.
 * onCreateView sets up the progress dialog and injected views, binds the adapter to channelList,
 * then calls loadHospitalLanmus. That method builds a query from the saved login info and adds the
 * returned channels to channelList. onItemClick reads the same list by grid position, so the
 * adapter, the loader and the click handler all share one list instance.
 */
package com.drasarel.mmbb.fragment;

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
import android.widget.GridView;
import android.widget.Toast;

import com.drasarel.afinal.FinalClient;
import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.ExamActivity;
import com.drasarel.mmbb.activity.HospitalDoctorActivity;
import com.drasarel.mmbb.activity.HospitalExpertGuideActivity;
import com.drasarel.mmbb.activity.Hospital_ErjiActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.adapter.HospitalGridViewAdapter;
import com.drasarel.mmbb.entity.HospitalInfoReuslt;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务医院列表
 */
public class FragmentHospitalInfo extends Fragment
{
	/**
	 * Created in onCreateView, shown before the request and dismissed in both callbacks and in
	 * onDetach.
	 */
	private ProgressDialog pd;
	
	@ViewInject(R.id.gv_column)
	private GridView gridView;
	
	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	
	private MainActivity mainActivity;
	
	/**
	 * Loading changes this list in place (clear, addAll) instead of replacing it, so the adapter,
	 * which holds this same instance, sees new rows after notifyDataSetChanged.
	 */
	private List<HospitalInfoReuslt.HospitalInfoChannel> channelList = new ArrayList<HospitalInfoReuslt.HospitalInfoChannel>();//栏目列表
	
	private HospitalGridViewAdapter adapter;
	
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
		
		// The host must be a MainActivity; any other activity makes this cast throw
		// ClassCastException.
		this.mainActivity = (MainActivity)getActivity();
		pd = new ProgressDialog(mainActivity);
		pd.setMessage("加载中....");
		
		LayoutInflater mLayoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout_left = mLayoutInflater.inflate(R.layout.frag_hospital_info, container,false);
		FinalView.inject(this, layout_left);
		
		topBar.setTitle("专家");
		topBar.invisibleBackButton();
		// The adapter is bound before loading starts, so the grid first shows an empty list and
		// the callback only has to notify it.
		adapter = new HospitalGridViewAdapter(channelList, mainActivity);
		gridView.setAdapter(adapter);
		loadHospitalLanmus();
		return layout_left;
	}
	
	/** 获取服务医院的栏目列表  */
	private void loadHospitalLanmus()
	{
		// Clearing first keeps a repeated load from appending duplicate channels.
		channelList.clear();
		// Needs a saved user_info string that parses to a non-null LoginResult, because the next
		// line calls its getters.
		LoginResult result = GsonUtil.get().fromJson(FinalKits.fetchString("user_info"), LoginResult.class);
		// With a cmshosId of 7 and a rid of 3, the query ends in "cms_hid=7&rid=3".
		String url_channel = CONST.USER_HOSPITAL_INFO+"cms_hid="+result.getCmshosId()+"&rid="+result.getRid();
		
		Log.i("channel", "channel_ _url = "+url_channel);
		pd.show();
		FinalClient.get(url_channel,new FinalClient.CallBack()
		{
			@Override
			public void onSuccess(String datas ,boolean flag)
			{
				Log.i("channel", "datas = "+datas);
				if (pd != null)
				{
					pd.dismiss();
				}
				// A body equal to this text is neither parsed nor reported; unlike onFailure, no
				// toast appears.
				if(!"网络连接异常请重试!".equals(datas))
				{
					// When flag is true, the callback only dismisses the dialog and leaves the
					// grid unchanged.
					if(flag){
						return ;
					}
					
					HospitalInfoReuslt result = GsonUtil.get().fromJson(datas, HospitalInfoReuslt.class);
					if (result != null)
					{
						List<HospitalInfoReuslt.HospitalInfoChannel> list = result.getJsonArray();
						// If the result or its list is null, the grid stays empty because
						// channelList was already cleared.
						if(list != null){
							channelList.addAll(list);
							adapter.notifyDataSetChanged();
						}
					}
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
				Toast.makeText(mainActivity, "网络异常请检查网络连接！", Toast.LENGTH_SHORT).show();;
			}
		}, mainActivity);
	}

	/**点击 列表项  */
	@OnItemClick(R.id.gv_column)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The grid has no header row, so position indexes channelList directly.
		HospitalInfoReuslt.HospitalInfoChannel channel = channelList.get(position);
		String flag = channel.getFlag();
		Intent intent = null;
		// Flags 3, 4 and 6 open the same screen. Any flag outside 1 to 6, or null, leaves intent
		// null, and the tap does nothing.
		if("3".equals(flag) || "4".equals(flag) || "6".equals(flag)){//专家二级页面
			intent = new Intent(mainActivity,Hospital_ErjiActivity.class);
		}else if("5".equals(flag)){//用户专家pk推荐+并回答问题列表
			intent = new Intent(mainActivity,HospitalDoctorActivity.class);
		}else if("2".equals(flag)){//专家指南
			intent = new Intent(mainActivity,HospitalExpertGuideActivity.class);
		}else if("1".equals(flag)){//专家考试首页
			intent = new Intent(mainActivity,ExamActivity.class);
		}
		
		if(intent != null){
			// The channel's typeid travels under the "actid" key and its name under "title".
			intent.putExtra("actid",channel.getTypeid());
			intent.putExtra("title",channel.getName());
			startActivity(intent);
			mainActivity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
		}
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		if(pd !=null){
			pd.dismiss();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Pairs with onPageEnd in onPause, using the same page name.
		MobclickAgent.onPageStart("hospitalFragment");
		MobclickAgent.onEvent(mainActivity, "into_page", "用户专家界面");
	}
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("hospitalFragment");
	}
}
