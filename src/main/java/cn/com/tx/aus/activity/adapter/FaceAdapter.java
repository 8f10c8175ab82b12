/*
 * Binds a list of phone-exchange links to a grid of round avatars and turns a tap on an avatar
 * into either a phone-exchange flow or a profile view. The hosting ExchangePhoneActivity must call
 * setData before the list is drawn, since getCount reads the list directly. Each bound avatar
 * carries its ChangePhoneLink as its view tag, and the shared click handler reads that tag, keeps
 * it in puser and branches on the link's state.
 */
package cn.com.tx.aus.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.BuySvipActivity;
import cn.com.tx.aus.activity.ExchangePhoneActivity;
import cn.com.tx.aus.activity.PersonalInfoActivity;
import cn.com.tx.aus.activity.widget.AlertDialog;
import cn.com.tx.aus.activity.widget.CircularImage;
import cn.com.tx.aus.activity.widget.dialog.ExchangePhoneDialog;
import cn.com.tx.aus.dao.domain.ChangePhoneLink;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.dao.enums.ChangePhoneStateEnum;
import cn.com.tx.aus.handler.AskPhoneHandler;
import cn.com.tx.aus.runnable.AskPhoneRunnable;
import cn.com.tx.aus.util.ImageUtil;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;
import cn.com.tx.aus.util.VipUtil;

import java.util.List;

public class FaceAdapter extends BaseAdapter implements View.OnClickListener{

	List<ChangePhoneLink> userList;
	
	private ExchangePhoneActivity activity;
	
	/**
	 * Holds the last avatar tapped; the dialog callbacks read it when their buttons are pressed,
	 * so they act on the most recently tapped entry.
	 */
	ChangePhoneLink puser;//需要把用户uid传个处理类
	
	public FaceAdapter(ExchangePhoneActivity activity){
		this.activity=activity;
	}
	
	public void setData(List<ChangePhoneLink> userList){
		this.userList=userList;
	}
	
	@Override
	public int getCount() {
		return userList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		UserViewHolder viewHolder;
		Object tag = null;

		if (convertView != null) {
			tag = convertView.getTag();
		}
		
		ChangePhoneLink userInfo = userList.get(position);

		// A recycled view is reused only when it carries a holder tag; otherwise a fresh
		// aus_phone_user view is inflated and tagged.
		if (tag != null) {
			viewHolder = (UserViewHolder) tag;
		} else {
			viewHolder = new UserViewHolder();
			viewHolder.view = LayoutInflater.from(activity).inflate(R.layout.aus_phone_user, null);
			viewHolder.view.setTag(viewHolder);
		}

		viewHolder.userInfo = userInfo;

		CircularImage face = (CircularImage) viewHolder.view.findViewById(R.id.face);
		ImageUtil.setImageFast(userInfo.getFace(), face, ImageUtil.PhotoType.SMALL);
		
		// Stores the link on the avatar so onClick can recover the tapped entry without its
		// position.
		face.setTag(viewHolder.userInfo);
		face.setOnClickListener(this);
		
		return viewHolder.view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.face:
			puser=(ChangePhoneLink) v.getTag();
			// Only links in the SINGLE state offer the exchange; any other state opens the other
			// user's profile.
			if(puser.getState()==ChangePhoneStateEnum.SINGLE.getValue()){
				new AlertDialog(activity).builder().setMsg("是否同意互换手机号码").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {					
						
					}
				}).setPositiveButton("同意", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The checks run in order: without SVIP the user is offered the purchase;
						// without a saved phone number a dialog asks for one for this target uid;
						// only then is the request run on a background thread, with results going
						// to AskPhoneHandler.
						if(!VipUtil.isSvipUser(F.user.getVip())){
							new ExchangePhoneDialog(activity).builder().setMsg("开通SVIP才能互换手机号码哦~").setNegativeButton("开通SVIP", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent goBuy = new Intent(activity,
											BuySvipActivity.class);
									activity.startActivity(goBuy);
								}
							}).show();
						}else if(StringUtil.isBlank(F.user.getPhone())){
							new ExchangePhoneDialog(activity).builder().setMsg("请输入您的电话号码，该信息不对外公开").setTuid(puser.getFuid()).show();
						}else{
							ThreadUtil.execute(new AskPhoneRunnable(new AskPhoneHandler(activity), puser.getFuid()));
		
						}
					}
				}).show();
			}else{
				// Only the uid is filled in, and PersonalInfoActivity receives this partial UserDo
				// under the extra key UP.
				UserDo userDo = new UserDo();
				userDo.setUid(((ChangePhoneLink)v.getTag()).getFuid());
				Intent intent = new Intent(activity, PersonalInfoActivity.class);
				intent.putExtra("UP", userDo);
				activity.startActivity(intent);
			}
			break;
		}
	}
	
	
	public static class UserViewHolder {
		public View view;
		public ChangePhoneLink userInfo;
	}

}
