/*
 * Recharge screen that shows four purchase activities as pages of a ViewPager. Each page is the
 * decor view of a child activity started inside a LocalActivityManager. A TabHost with four
 * placeholder tabs is kept in step with the pager: selecting a page sets the tab, a tab change
 * moves the pager and recolors the four radio buttons, and each radio button moves the pager. The
 * "buyflag" extra picks the starting page. Resume, pause and destroy are forwarded to the manager
 * so the child activities follow this screen's lifecycle.
 */
package cn.com.tx.aus.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.activity.adapter.MyPageAdapter;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class TabBuyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * This instance's pager.
	 */
	public ViewPager pager = null;

	private List<View> listViews;

	private LocalActivityManager manager = null;

	private TabHost tabHost;
 

	TextView title  ;
	View back ;
	
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	private RadioButton radioButton4;

	/**
	 * Holds the "buyflag" extra. Values 0–3 pick that page, and anything else falls back to page
	 * 0.
	 */
	int flag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cl_tab_buy);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		pager = (ViewPager) findViewById(R.id.viewpager);
		listViews = new ArrayList<View>();
		// dispatchCreate must run before any child activity is started. It passes on the saved
		// state so the children can be restored. Not single mode, so every page in the pager is
		// resumed and paused with this screen.
		manager = new LocalActivityManager(this, false);
		manager.dispatchCreate(savedInstanceState);

		// initView must run before initData, because the listeners set up in initData call
		// rabtnColor, which uses the radio buttons found here.
		initView();

		initData();

		// This is read only after initData, because the pager needs its adapter before
		// setCurrentItem has any effect. A missing extra reads as 0. For example, buyflag 2
		// selects page 2, which fires onPageSelected, then setCurrentTab(2), then
		// onTabChanged("C"), then rabtnColor(2).
		flag = getIntent().getIntExtra("buyflag", 0);
		switch (flag) {
		case 0:
			pager.setCurrentItem(0);
			break;
		case 1:
			pager.setCurrentItem(1);
			break;
		case 2:
			pager.setCurrentItem(2);
			break;
		case 3:
			pager.setCurrentItem(3);
			break;
		default:
			pager.setCurrentItem(0);
			break;
		}

	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_name);
		back =  findViewById(R.id.back);
		title.setText("充值服务");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabBuyActivity.this.finish();
            }
        });
        
		radioButton1 = (RadioButton) findViewById(R.id.rabtn1);
		radioButton2 = (RadioButton) findViewById(R.id.rabtn2);
		radioButton3 = (RadioButton) findViewById(R.id.rabtn3);
		radioButton4 = (RadioButton) findViewById(R.id.rabtn4);
		radioButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);
		radioButton3.setOnClickListener(this);
		radioButton4.setOnClickListener(this);
		// Page 0 is already current at startup, so selecting it fires no page change and
		// rabtnColor never runs for it. This line gives the first button its highlight directly
		// instead.
		radioButton1.setTextColor(getResources().getColor(R.color.tab_color_p));

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = new Intent(this, BuyMonthActivity.class);
		intent.putExtra("tab_intent", 1);
		// The order of adds fixes page indexes 0–3, which must match tab ids A–D and buttons
		// rabtn1–4. Their manager ids differ from A–D, under which the tab host starts its
		// placeholders in the same manager.
		listViews.add(getView("month", intent));

		intent = new Intent(this, BuyCoinActivity.class);
		intent.putExtra("tab_intent", 1);
		listViews.add(getView("coin", intent));

		intent = new Intent(this, BuyVipActivity.class);
		intent.putExtra("tab_intent", 1);
		listViews.add(getView("vip", intent));

		intent = new Intent(this, BuySvipActivity.class);
		intent.putExtra("tab_intent", 1);
		listViews.add(getView("svip", intent));

		tabHost.setup();
		// Tabs whose content is an Intent need the activity manager passed through setup(manager).
		// Without it, addTab with an Intent throws an IllegalStateException.
		tabHost.setup(manager);
		// All four tabs share one EmptyActivity intent. The tabs only act as indexes kept in step
		// with the pager, while the real pages come from listViews.
		Intent tmpIntent = new Intent(this, EmptyActivity.class);
		tabHost.addTab(tabHost.newTabSpec("A").setIndicator("选项一")
				.setContent(tmpIntent));
		tabHost.addTab(tabHost.newTabSpec("B").setIndicator("选项二")
				.setContent(tmpIntent));
		tabHost.addTab(tabHost.newTabSpec("C").setIndicator("选项三")
				.setContent(tmpIntent));
		tabHost.addTab(tabHost.newTabSpec("D").setIndicator("选项四")
				.setContent(tmpIntent));

		pager.setAdapter(new MyPageAdapter(listViews));
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {// 页面选择响应函数
				// The tab change listener then asks the pager for the same index, which is already
				// current, so the two listeners do not call each other without end.
				tabHost.setCurrentTab(position);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}

		});
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			public void onTabChanged(String tabId) {
				updateTabStyle(tabHost);
				// Tab ids A–D map to pages 0–3. Any other id only gets the restyle call.
				if ("A".equals(tabId)) {
					pager.setCurrentItem(0);
					rabtnColor(0);
				} else if ("B".equals(tabId)) {
					pager.setCurrentItem(1);
					rabtnColor(1);
				} else if ("C".equals(tabId)) {
					pager.setCurrentItem(2);
					rabtnColor(2);
				} else if ("D".equals(tabId)) {
					pager.setCurrentItem(3);
					rabtnColor(3);
				}
			}
		});

		updateTabStyle(tabHost);

	}

	/**
	 * 通过Activity获得窗口
	 */
	private View getView(String id, Intent intent) {
		// Starts the child activity under the given id in the shared manager and returns its
		// window's decor view, which becomes one pager page.
		return manager.startActivity(id, intent).getDecorView();

	}

	@Override
	protected void onResume() {
		super.onResume();

		TCAgent.onResume(this);
		manager.dispatchResume();

	}

	@Override
	public void receiveMessage(Object msg) {

	}

	/**
	 * The buttons only move the pager. Their colors then follow through onPageSelected, the tab
	 * change and rabtnColor.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rabtn1:
			pager.setCurrentItem(0);
			break;
		case R.id.rabtn2:
			pager.setCurrentItem(1);
			break;
		case R.id.rabtn3:
			pager.setCurrentItem(2);
			break;
		case R.id.rabtn4:
			pager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Gives the selected button tab_color_p and the other three text_color_black. An index outside
	 * 0–3 leaves every color as it was.
	 */
	void rabtnColor(int select) {
		switch (select) {
		case 0:
			radioButton1.setTextColor(getResources().getColor(
					R.color.tab_color_p));
			radioButton2.setTextColor(getResources().getColor(
					R.color.text_color_black));
			radioButton3.setTextColor(getResources().getColor(
					R.color.text_color_black));
			radioButton4.setTextColor(getResources().getColor(
					R.color.text_color_black));
			break;
		case 1:
			radioButton2.setTextColor(getResources().getColor(
					R.color.tab_color_p));
			radioButton1.setTextColor(getResources().getColor(
					R.color.text_color_black));
			radioButton3.setTextColor(getResources().getColor(
					R.color.text_color_black));
			radioButton4.setTextColor(getResources().getColor(
					R.color.text_color_black));
			break;
		case 2:
			radioButton3.setTextColor(getResources().getColor(
					R.color.tab_color_p));
			radioButton2.setTextColor(getResources().getColor(
					R.color.text_color_black));
			radioButton1.setTextColor(getResources().getColor(
					R.color.text_color_black));
			radioButton4.setTextColor(getResources().getColor(
					R.color.text_color_black));
			break;
		case 3:
			radioButton4.setTextColor(getResources().getColor(
					R.color.tab_color_p));
			radioButton2.setTextColor(getResources().getColor(
					R.color.text_color_black));
			radioButton3.setTextColor(getResources().getColor(
					R.color.text_color_black));
			radioButton1.setTextColor(getResources().getColor(
					R.color.text_color_black));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		// Passing isFinishing() lets the child activities know whether this pause comes before the
		// screen is finished.
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		// The child activities are destroyed before this activity's own teardown in
		// super.onDestroy().
		manager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	
    public void updateTabStyle(TabHost tabHost){
        TabWidget tabWidget = tabHost.getTabWidget();
        for(int i=0;i<tabWidget.getChildCount();++i){
            View v=tabWidget.getChildAt(i);
             
             switch(i){
             case 0:
                 break;
             case 1:
                 break;
             case 2: 
                 break;
             case 3:
                 break;
             case 4:
                 break;
             }
        }
    } 
    public static int mMode = 0;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	if (   getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
    	}
    	// 检测实体键盘的状态：推出或者合上 
    	if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
    	} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
    	}
    } 
}
