/*
 * Discover screen that shows two child activities as pages of a ViewPager. Both are started in a
 * LocalActivityManager and shown through their decor views. Three text tabs sit above the pager,
 * and initData hides the third one. Swiping recolors the tabs through setCurrentTip, and a tab
 * click both recolors the tabs and moves the pager. As on the other top-level tab, back asks for
 * confirmation, then stops the socket manager and ends the process.
 */
package cn.com.tx.aus.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.activity.adapter.MyPageAdapter;
import cn.com.tx.aus.socket.SocketManager;

import java.util.ArrayList;
import java.util.List;

public class TabRecommedActivity extends BaseActivity implements View.OnClickListener {
	
		// 创建LocalActivityManager对象
		private LocalActivityManager manager = null;
		/**
		 * The order of adds fixes the page indexes: 0 is Tab5LoveActivity and 1 is OnlineActivity.
		 * These match tab1 and tab2.
		 */
		private List<View> views = new ArrayList<View>(); // TAB选择页面集合

		/**
		 * 标题
		 */
		private TextView title;
		private TextView tab1;
		private TextView tab2;
		private TextView tab3;
		
		// 页卡切换
		private ViewPager radio_view_pager;
		
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.aus_remain);

			// The manager must exist and have dispatchCreate called before initView starts the
			// child activities. Not single mode, so both pages are resumed and paused with this
			// screen.
			manager = new LocalActivityManager(this, false);
			manager.dispatchCreate(savedInstanceState);

			// 初始化viewpaper的窗口
			initView();

			// 初始化tab的数据
			initData();
			
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			manager.dispatchResume();
		}
		@Override
		protected void onPause() {
			super.onPause();
			manager.dispatchPause(isFinishing());
		}
		@Override
		protected void onDestroy() {
			manager.dispatchDestroy(isFinishing());
			super.onDestroy();
		}

		private void initView() {
			title = (TextView)findViewById(R.id.title_name);
			tab1 = (TextView)findViewById(R.id.tab1);
			tab2 = (TextView)findViewById(R.id.tab2);
			tab3 = (TextView)findViewById(R.id.tab3);
			radio_view_pager = (ViewPager)findViewById(R.id.radio_view_pager);
			radio_view_pager.removeAllViews();
			Intent intent;
			
			intent = new Intent(mContext, Tab5LoveActivity.class);
			// The manager keys its child activities by id, so each page needs a distinct id
			// string.
			views.add(getView("VipClub", intent));
			
			intent = new Intent(mContext, OnlineActivity.class);
			views.add(getView("exchangePhone", intent));
			radio_view_pager.setAdapter(new MyPageAdapter(views));
			radio_view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

					// Swiping keeps the tab colors in step with the page shown.
					setCurrentTip(position);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
			tab1.setOnClickListener(this);
			tab2.setOnClickListener(this);
			tab3.setOnClickListener(this);
			
			
		}
		/**
		 * 设置当前tip
		 * @param index 0,1,2
		 */
		private void setCurrentTip(int index){
			// Nothing calls this at creation, so the tab colors before the first selection come
			// from the layout. An index outside 0–2 leaves every color unchanged.
			switch(index){
			
			case 0:
				tab1.setTextColor(getResources().getColor(R.color.recommed_text_color_p));
				tab2.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
				tab3.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
				break;
			case 1:
				tab1.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
				tab2.setTextColor(getResources().getColor(R.color.recommed_text_color_p));
				tab3.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
				break;
			case 2:
				tab1.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
				tab2.setTextColor(getResources().getColor(R.color.recommed_text_color_n));
				tab3.setTextColor(getResources().getColor(R.color.recommed_text_color_p));
				break;
			}
		}
		/**
		 * 通过Activity获得窗口
		 */
		private View getView(String id, Intent intent) {
			return manager.startActivity(id, intent).getDecorView();
		}
		/**
		 * 初始化数据
		 */
		private void initData(){
			findViewById(R.id.back).setVisibility(View.GONE);
			title.setText("发现");
			tab1.setText("相亲树");
			tab2.setText("寂寞在线");
			tab3.setVisibility(View.GONE);
			
			
		}
		Handler mHandler = new Handler();
		/**
		 * Posts the page change to a Handler made with the activity on the main thread, so this
		 * can be called from any thread. The switch runs later on the UI thread, and
		 * onPageSelected then recolors the tabs.
		 */
		public void setTabColor(final int index) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					radio_view_pager.setCurrentItem(index);
				}
			});
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.tab1:
				setCurrentTip(0);
				radio_view_pager.setCurrentItem(0);
				break;
			case R.id.tab2:
				setCurrentTip(1);
				radio_view_pager.setCurrentItem(1);
				break;
			case R.id.tab3:
				setCurrentTip(2);
				radio_view_pager.setCurrentItem(2);
				break;
			}
		}

		
		@Override
		public void receiveMessage(Object msg) {
			 
			  
		}
		
		/**
		 * 按返回键弹出退出确认
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the back key is consumed by returning true. Every other key returns false, so
			// normal handling continues.
			Log.d("MainActivity", "keydown:" + keyCode);
			switch (keyCode) {
			case (KeyEvent.KEYCODE_BACK):// 返回键
				Log.d("MainActivity", "按下返回键");
				showConfirmDialog(null, getString(R.string.exit_app), null, null,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The socket manager is stopped before System.exit(0) ends the
								// process.
								SocketManager.getInstance().stop();
								System.exit(0);
							}
						});
				return true;
			default:
				break;
			}
			return false;
		}
}
