/*
 * Shows a fixed company introduction screen. onCreate inflates the layout, injects the annotated
 * views, hides the top bar's set button and fills the text view with constant paragraphs. onResume
 * logs a page-entry analytics event each time the screen returns to the front.
 */
package com.drasarel.mmbb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.mmbb.R;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
	@ViewInject(R.id.top_bar)
	private TopBar    topBar;
	@ViewInject(R.id.about_us)
	private TextView about_us;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Injection has to follow setContentView so the annotated ids resolve to views in this
		// layout; until then topBar and about_us are null.
		FinalView.inject(this);
		
		topBar.invisibleSetButton();
		about_us.setText("  示例健康科技有限公司，专注于健康管理及医疗信息化领域，致力于为医疗机构和孕产妇搭建优质的沟通平台，并与医院合作构建检测、治疗、服务一体化的孕产婴中心。公司与领域内权威医疗机构、研究所、专家、高校联合从事研发工作，并与慈善机构及顶尖医疗器械厂家建立合作关系。\r\n" +
		          "  公司产品可协助医院增加就医人数、复诊次数、疫苗接种普及度及安全性，提升工作效率，构建和谐医患关系，完善妇幼健康数据统计，推进妇幼卫生信息化建设，增强医院服务文化软实力与核心竞争力。公司产品亦可进一步保障母婴健康平安，为准妈妈提供科学且个性化的健康指导，进而提升孕产家庭对医院的满意度。\r\n" +
		          "  示例健康正在蓬勃发展中，已与河北省内几十家医院建立起稳定合作，每年受益医院及孕产妇成阶梯型增长。我们真诚期待用我们的经验与专业，在您构建新型孕产科室的道路上，为您一路护航！");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(AboutActivity.this, "into_page", "关于我们");
	}
}
