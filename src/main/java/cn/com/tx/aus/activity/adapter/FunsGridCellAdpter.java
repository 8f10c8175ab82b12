/*
 * Drives the grid of feature cells on the personal page: each FunDo pairs an id with an icon and
 * title, getView binds it into an aus_me_fun_cell, and onClick routes by that id to profile,
 * photo, purchase, visitor, phone-exchange, feedback, version, web and logout actions. The id
 * reaches onClick through the view holder set as the cell's tag, so a cell's place in the list
 * only affects layout. A touch listener mirrors the pressed state onto the icon and title and
 * leaves the click to the click listener. For five distribution channels the constructor replaces
 * the list with one lacking the app-recommendation cell.
 */
package cn.com.tx.aus.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.activity.BuyMonthActivity;
import cn.com.tx.aus.activity.BuySvipActivity;
import cn.com.tx.aus.activity.BuyVipActivity;
import cn.com.tx.aus.activity.ExchangePhoneActivity;
import cn.com.tx.aus.activity.LoginActivity;
import cn.com.tx.aus.activity.LookmeActivity;
import cn.com.tx.aus.activity.LookmeVipActivity;
import cn.com.tx.aus.activity.PersonalEditActivity;
import cn.com.tx.aus.activity.PersonalPhotoActivity;
import cn.com.tx.aus.activity.PersonalWantActivity;
import cn.com.tx.aus.activity.QiuBoActivity;
import cn.com.tx.aus.activity.ReportActivity;
import cn.com.tx.aus.activity.VersonInfoActivity;
import cn.com.tx.aus.activity.WebViewActivity;
import cn.com.tx.aus.activity.widget.dialog.VipIconDialog;
import cn.com.tx.aus.dao.ChatDao;
import cn.com.tx.aus.dao.RecommendDao;
import cn.com.tx.aus.dao.UserDao;
import cn.com.tx.aus.dao.UserPhotoDao;
import cn.com.tx.aus.dao.UserWantDao;
import cn.com.tx.aus.socket.SocketManager;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.VipUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FunsGridCellAdpter extends BaseAdapter implements View.OnClickListener{
	private BaseActivity activity;
	
	/**
	 * Creation time of the adapter, read once by the constructor.
	 */
	long time = System.currentTimeMillis();
	/**
	 * Fourteen default cells; the ids run 1 to 15 with no 7, and their order here, not the id,
	 * sets each cell's position in the grid.
	 */
	private List<FunDo> funs = Arrays.asList(
			new FunDo(1,R.drawable.aus_fun1,"我的资料"),
			new FunDo(2,R.drawable.aus_fun2,"我的相册"),
			new FunDo(3,R.drawable.aus_fun3,"征友条件"),
			new FunDo(4,R.drawable.aus_fun_svip,"SVIP"),
			new FunDo(5,R.drawable.aus_fun4,"包月消息"),
			new FunDo(6,R.drawable.aus_fun6,"交友特权"),
			new FunDo(15,R.drawable.aus_fun5,"应用推荐"),
			new FunDo(8,R.drawable.aus_fun7,"谁看过我"),
			new FunDo(9,R.drawable.aus_fun10,"互换电话"),
			new FunDo(14,R.drawable.aus_qiubo_round,"秋波轰炸"),
			new FunDo(12,R.drawable.aus_fun_sf,"身份验证"),
			new FunDo(10,R.drawable.aus_fun8,"意见反馈"),
			new FunDo(13,R.drawable.aus_fun_version,"版本信息"),
			new FunDo(11,R.drawable.aus_fun9,"注销")
			);
	
	public FunsGridCellAdpter(BaseActivity activity){
		this.activity = activity;
		
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		int mHour = mCalendar.get(Calendar.HOUR);
		if(mHour>=11 || mHour<=18){
			// The replacement holds the default cells minus id 15, thirteen in all.
			if(F.CHANNEL_ID.equals("anzhi")||F.CHANNEL_ID.equals("baidu") || F.CHANNEL_ID.equals("lianxiang")||F.CHANNEL_ID.equals("meizu")|| F.CHANNEL_ID.equals("keke")){
				funs = Arrays.asList(
						new FunDo(1,R.drawable.aus_fun1,"我的资料"),
						new FunDo(2,R.drawable.aus_fun2,"我的相册"),
						new FunDo(3,R.drawable.aus_fun3,"征友条件"),
						new FunDo(4,R.drawable.aus_fun_svip,"SVIP"),
						new FunDo(5,R.drawable.aus_fun4,"包月消息"),
						new FunDo(6,R.drawable.aus_fun6,"交友特权"),
						new FunDo(8,R.drawable.aus_fun7,"谁看过我"),
						new FunDo(9,R.drawable.aus_fun10,"互换电话"),
						new FunDo(14,R.drawable.aus_qiubo_round,"秋波轰炸"),
						new FunDo(12,R.drawable.aus_fun_sf,"身份验证"),
						new FunDo(10,R.drawable.aus_fun8,"意见反馈"),
						new FunDo(13,R.drawable.aus_fun_version,"版本信息"),
						new FunDo(11,R.drawable.aus_fun9,"注销")
						);
			}
		}
	}

	@Override
	public int getCount() {
		return funs.size();
	}

	@Override
	public Object getItem(int position) {
		return funs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the cell id, e.g. 15 for the seventh default cell, rather than the position.
		return funs.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.aus_me_fun_cell, null);
			viewHolder = new FunViewHolder();
			viewHolder.cellLayout=convertView.findViewById(R.id.cellLayout);			
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FunViewHolder) convertView.getTag();
		}

		FunDo fun = funs.get(position);
		viewHolder.id = fun.id;
		viewHolder.image.setImageResource(fun.image);
		viewHolder.title.setText(fun.title);
		
		// The cell is re-tagged on each bind because a recycled cell may now show a different
		// feature.
		viewHolder.cellLayout.setTag(viewHolder);
		viewHolder.cellLayout.setOnClickListener(this);
		viewHolder.cellLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// This is the same holder set as the tag above, so the pressed state lands on this
				// cell's own icon and title.
				FunViewHolder viewHolder = (FunViewHolder) v.getTag();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					viewHolder.image.setPressed(true);
					viewHolder.title.setPressed(true);
					break;
				// UP, CANCEL and OUTSIDE all clear the pressed state, so the icon does not stay
				// highlighted after the finger leaves or the gesture is cancelled.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					viewHolder.image.setPressed(false);
					viewHolder.title.setPressed(false);
					break;

				default:
					break;
				}
				// Returning false lets the view go on to deliver the click to onClick.
				return false;
			}
		});

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int action = ((FunViewHolder) v.getTag()).id;
		System.out.println("funAdapter action:"+action);
		switch (action) {
		case 1://我的资料
			Intent intent1 = new Intent(activity, PersonalEditActivity.class);
			activity.startActivity(intent1);
			break;
		case 2:
			Intent intent2 = new Intent(activity, PersonalPhotoActivity.class);
			activity.startActivity(intent2);
			break;
		case 3:
			Intent intent3 = new Intent(activity, PersonalWantActivity.class);
			activity.startActivity(intent3);
			break;
		case 4: 
			Intent intent4 = new Intent(activity, BuySvipActivity.class);
			intent4.putExtra(BuySvipActivity.TALKINGDATA_STATISTICATION, 5);
			activity.startActivity(intent4);
			break;
		case 5:
			Intent intent5 = new Intent(activity, BuyMonthActivity.class);
			activity.startActivity(intent5);
			break;
		case 6:
			//交友特权
			Intent intent6 = new Intent(activity, BuyVipActivity.class);
			activity.startActivity(intent6);
			break;
		case 8:
			//谁看过我
			Intent intent8;
			// The same cell opens one of two screens depending on the current user's VIP level, so
			// F.user must be set.
			if(VipUtil.isVipUser(F.user.getVip())){
				intent8 = new Intent(activity, LookmeVipActivity.class);
			}else{
				intent8 = new Intent(activity, LookmeActivity.class);
			}
			activity.startActivity(intent8);
			break;
		case 9:
			Intent intent9 = new Intent(activity, ExchangePhoneActivity.class);
			activity.startActivity(intent9);
			break;
		case 10:
			//意见反馈
			Intent intent10 = new Intent(activity, ReportActivity.class);
			activity.startActivity(intent10);
			break;
		case 11:
			//确认注销
			activity.showConfirmDialog(null, "请确保已记住账号密码\n再继续此操作", "确认注销", null, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//清除数据
					new UserDao(activity).clear();
					new UserPhotoDao(activity).clear();
					new UserWantDao(activity).clear();
					new ChatDao(activity).clear();
					new RecommendDao(activity).clearRecommendCache();
					
					PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.searchOption);
					
					F.user = null;

					Intent intent11 = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent11);

					BaseActivity.clearAll();
					SocketManager.getInstance().stop();
				}
			});
			
			break;
		case 12:
			// The dialog is kept in a field, and each tap replaces it with a new instance.
			dialog=new VipIconDialog(activity, false);
			dialog.showDialog();
			break;
			
		case 13:
			Intent codeversion = new Intent(activity, VersonInfoActivity.class);
			activity.startActivity(codeversion);
			break;
			
        case 14:
        	Intent qiubo = new Intent(activity, QiuBoActivity.class);
			activity.startActivity(qiubo);	             
        	break;
        case 15:
        		// The web address is built from F.user's uid with state=2, the same target as tile
        		// 4 in the discover grid.
        		Intent intent_download = new Intent(activity, WebViewActivity.class);
				intent_download.putExtra("title", "游戏推荐");
				intent_download.putExtra("url", "http://aus.example/res/web/aus_wap?uid="+F.user.getUid()+"&state=2");
				activity.startActivity(intent_download);
				break;
			
		}
	}
	static class FunViewHolder {
		View cellLayout;
		int id;
		ImageView image;
		TextView title;
	}

	
	/**
	 * Data for one cell: id routes the click, image is the icon resource and title is the label.
	 */
	public class FunDo{
		public int id;
		public int image;
		public String title;
		
		public FunDo(int id,int image,String title){
			this.id=id;
			this.image=image;
			this.title=title;
		}
		
	}
	
	/**
	 * Holds the VipIconDialog last opened from the identity-check cell.
	 */
	VipIconDialog dialog;
	
}
