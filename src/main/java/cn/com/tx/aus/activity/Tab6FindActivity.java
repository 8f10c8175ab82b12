/*
 * Builds the square screen: it hides the back arrow, sets the title, and shows the phone_money
 * image with a slide-in animation only when a stored boolean flag is set. A circular menu of four
 * icons opens other screens by menu position, and the third position picks between two screens
 * from the user's vip value. Pressing back opens a confirmation dialog whose confirm action stops
 * the socket manager and ends the whole process. The Timer field is cancelled when the activity is
 * destroyed.
 */
package cn.com.tx.aus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.widget.CircleMenuLayout;
import cn.com.tx.aus.socket.SocketManager;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.VipUtil;

import java.util.Timer;
import java.util.TimerTask;

public class Tab6FindActivity extends BaseActivity implements View.OnClickListener{
	
	PropertiesUtil prop;
	
	CircleMenuLayout mCircleMenuLayout;
	
	ImageView nearby;
	
	ImageView zhenghun;
	
	ImageView huhuan;
	
	ImageView lookme;
	
	ImageView qiubo;
	
	ImageView phone_money;
	
	Intent intent;
	
	Animation appear_right;
	
	/**
	 * 标题
	 */
	TextView title;
	ImageView back;

	private TimerTask task;

	/**
	 * A java.util.Timer starts its own background thread as soon as it is constructed, which is
	 * why onDestroy cancels it.
	 */
	private final Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_find);
		initView();
	}
	
	/**
	 * 初始化窗口
	 */
	private void initView() {
		title = (TextView)findViewById(R.id.title_name);
		back = (ImageView)findViewById(R.id.back);
		back.setVisibility(View.GONE);
		title.setText("广场");
		phone_money = (ImageView)findViewById(R.id.phone_money);
		appear_right = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		phone_money.setOnClickListener(this);
		prop = PropertiesUtil.getInstance();
		// The default of false means a missing key hides the image. The animation is started
		// before the view becomes visible, so it plays as the image appears.
		if(prop.getBoolean(PropertiesUtil.SpKey.isGrabPhone, false)){
			phone_money.startAnimation(appear_right);
			phone_money.setVisibility(View.VISIBLE);
		}else{
			phone_money.setVisibility(View.GONE);
		}
		
		mCircleMenuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
		// The icon array's order fixes the menu positions 0–3 that itemClick switches on.
		// Reordering the icons without changing the switch would open the wrong screens.
		mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs);
        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener()
        {
            
            @Override
            public void itemClick(View view, int pos)
            {
                Intent intent;
                // A position outside 0–3 matches no case, so the click does nothing.
                switch(pos){
                	case 0:
                		//征婚
                		intent = new Intent(mContext, Tab5LoveActivity.class);
            			startActivity(intent);
                		break;
                	case 1:
                		intent = new Intent(mContext, OnlineActivity.class);
            			startActivity(intent);
                		break;
                	case 2:
                		// This reads F.user at click time, so F.user must be non-null whenever the
                		// menu is used.
                		if(VipUtil.isVipUser(F.user.getVip())){
                			intent = new Intent(mContext, LookmeVipActivity.class);
                		}else{
                			intent = new Intent(mContext, LookmeActivity.class);
                		}
                		startActivity(intent);
                		break;
                	case 3:
                		//互换
                		intent = new Intent(mContext, ExchangePhoneActivity.class);
            			startActivity(intent);
                		break;
                }
            }

            @Override
            public void itemCenterClick(View view)
            {
                // A center click only shows a short toast with the view's string form and opens no
                // screen.
                Toast.makeText(Tab6FindActivity.this,
                        "center = " + view,
                        Toast.LENGTH_SHORT).show();
                
            }
        });
	}
	
	/**
     * 菜单图标
     */
    private int[] mItemImgs = new int[]
    { R.drawable.top1,
        R.drawable.top2, R.drawable.top3, R.drawable.top4};
												
	/**
	 * 按返回键弹出退出确认
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("MainActivity", "keydown:" + keyCode);
		// Only the back key is consumed by returning true. Every other key returns false, so
		// normal handling continues.
		switch (keyCode) {
		case (KeyEvent.KEYCODE_BACK):// 返回键
			Log.d("MainActivity", "按下返回键");
			showConfirmDialog(null, getString(R.string.exit_app), null, null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The socket manager is stopped first, and then System.exit(0) ends
							// the whole process rather than just finishing this activity.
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

	@Override
	public void receiveMessage(Object msg) {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the phone_money image registers this listener, so any other id matches no case.
		switch(v.getId()){
		case R.id.phone_money:
			intent = new Intent(this, SendPhoneMoneyActivity.class);
			startActivity(intent);
			break;
		}
	}
}
