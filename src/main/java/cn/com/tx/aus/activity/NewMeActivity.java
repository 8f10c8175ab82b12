/*
 * Drives the user's own profile screen. It draws avatar, nickname, summary, completeness, photo
 * count and membership and verification badges from the global F.user, and sends taps to editing,
 * purchase, feedback, logout and other screens. onCreate binds views and registers listeners, and
 * onResume redraws everything from F.user whenever the screen returns. Changing the avatar is a
 * chain of activity results: camera (11) or gallery (10), then a crop (12) into the temp file f,
 * whose result is shrunk, saved, shown and uploaded on a worker thread. Back asks to confirm
 * quitting the app.
 */
package cn.com.tx.aus.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.widget.CircularImage;
import cn.com.tx.aus.activity.widget.dialog.VipIconDialog;
import cn.com.tx.aus.dao.ChatDao;
import cn.com.tx.aus.dao.RecommendDao;
import cn.com.tx.aus.dao.UserDao;
import cn.com.tx.aus.dao.UserPhotoDao;
import cn.com.tx.aus.dao.UserWantDao;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.dao.domain.UserPhotoDo;
import cn.com.tx.aus.handler.MeUploadFaceHandler;
import cn.com.tx.aus.runnable.AmUserInfoRunnable;
import cn.com.tx.aus.socket.SocketManager;
import cn.com.tx.aus.util.AusUtil;
import cn.com.tx.aus.util.ImageUtil;
import cn.com.tx.aus.util.NewImageUtil;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.ScreenUtil;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;
import cn.com.tx.aus.util.VipUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 新版我的 设置，编辑页面等
 */
public class NewMeActivity extends BaseActivity implements View.OnClickListener{
	/*==========================================状态相关==========================================*/
	private Intent intent;
	/*==========================================UI相关============================================*/
	private RelativeLayout layout_face;
	private CircularImage face;
	private TextView nick;
	private TextView tip;
	private TextView percent;
	private TextView photo_count;
	private LinearLayout layout_buy;
	private LinearLayout layout_photo;
	private LinearLayout layout_info;
	private LinearLayout layout_aut;
	private LinearLayout layout_1;
	private LinearLayout layout_2;
	private LinearLayout layout_3;
	private LinearLayout layout_4;
	private LinearLayout layout_lookme;
	private RelativeLayout item_exchange_phone;
	private RelativeLayout item_lovetree;
	private RelativeLayout item_bang_phone;
	private RelativeLayout item_game_recommed;
	private RelativeLayout item_lookme;
	private ImageView me_setup;
	
	private ImageView new_v_face1;
	private ImageView new_v_face2;
	private ImageView new_v_face3;
	private ImageView new_v_face4;
	private ImageView member_v;
	private ImageView member_Svip;
	private ImageView member_baoyue;
	private ImageView member_coin;
	private ImageView Vid;
	private ImageView Vedu;
	private ImageView Vhouse;
	private ImageView Vcar;
	/**
	 * Completeness score from StringUtil.percent, refreshed in onResume and shown scaled as a
	 * percentage.
	 */
	private int per;
	//为了更改按钮色泽
	private ImageView me_big_nick;
	private ImageView me_big_info;
	private ImageView me_big_online;
	private ImageView me_big_exchange_phone;
	/**
	 * A new dialog is created on each tap of the buy or verification row, so this holds only the
	 * latest one.
	 */
	VipIconDialog dialog;
	/*==========================================数据相关==========================================*/

	boolean isVipUser = false;
	/*==========================================换头像==========================================*/
	private String picturePath;
	/**
	 * Temp file taken when the avatar row is tapped; its URI is the crop output, and request 12
	 * reads it back, so it must survive the trip through the camera, gallery and crop activities.
	 */
	private File f;
	/**
	 * Crop output URI for both the gallery and the camera path; it points at f.
	 */
	private Uri photoUri;
	private Uri cameraUri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_me);
		initView();
		initData();
	}

	/**
	 * Only looks up views; initData must run after this because it attaches listeners to these
	 * fields.
	 */
	private void initView() {
		face = (CircularImage) findViewById(R.id.face);
		layout_face = (RelativeLayout) findViewById(R.id.layout_face);
		nick = (TextView) findViewById(R.id.nick);
		tip = (TextView) findViewById(R.id.tip);
		percent = (TextView) findViewById(R.id.percent);
		photo_count = (TextView) findViewById(R.id.photo_count);
		layout_buy = (LinearLayout) findViewById(R.id.layout_buy);
		layout_photo = (LinearLayout) findViewById(R.id.layout_photo);
		layout_info = (LinearLayout) findViewById(R.id.layout_info);
		layout_aut = (LinearLayout) findViewById(R.id.layout_aut);
		
		layout_1 = (LinearLayout) findViewById(R.id.layout_1);
		layout_2 = (LinearLayout) findViewById(R.id.layout_2);
		layout_3 = (LinearLayout) findViewById(R.id.layout_3);
		layout_4 = (LinearLayout) findViewById(R.id.layout_4);
		layout_lookme = (LinearLayout) findViewById(R.id.layout_lookme);
		item_exchange_phone= (RelativeLayout) findViewById(R.id.item_exchange_phone);
		item_lovetree= (RelativeLayout) findViewById(R.id.item_lovetree);
		item_bang_phone= (RelativeLayout) findViewById(R.id.item_bang_phone);
		item_game_recommed= (RelativeLayout) findViewById(R.id.item_game_recommed);
		item_lookme= (RelativeLayout) findViewById(R.id.item_lookme);
		
		// For these channel IDs the game recommendation row is hidden.
		if(F.CHANNEL_ID.equals("anzhi")||F.CHANNEL_ID.equals("baidu")||F.CHANNEL_ID.equals("lianxiang")||F.CHANNEL_ID.equals("meizu")||F.CHANNEL_ID.equals("keke")){
			item_game_recommed.setVisibility(View.GONE);
		}
		
		
		new_v_face1 = (ImageView) findViewById(R.id.new_v_face1);
		new_v_face2 = (ImageView) findViewById(R.id.new_v_face2);
		new_v_face3 = (ImageView) findViewById(R.id.new_v_face3);
		new_v_face4 = (ImageView) findViewById(R.id.new_v_face4);
		
		member_v = (ImageView) findViewById(R.id.member_v);
		member_Svip = (ImageView) findViewById(R.id.member_Svip);
		member_baoyue = (ImageView) findViewById(R.id.member_baoyue);
		member_coin = (ImageView) findViewById(R.id.member_coin);
		
		Vid=(ImageView) findViewById(R.id.Vid);
		Vedu = (ImageView) findViewById(R.id.Vedu);
		Vhouse = (ImageView) findViewById(R.id.Vhouse);
		Vcar = (ImageView) findViewById(R.id.Vcar);
		
		me_big_nick = (ImageView)findViewById(R.id.me_big_nick);
		me_big_info = (ImageView)findViewById(R.id.me_big_info);
		me_big_online = (ImageView)findViewById(R.id.me_big_online);
		me_big_exchange_phone = (ImageView)findViewById(R.id.me_big_exchange_phone);
		
		me_setup = (ImageView)findViewById(R.id.me_setup);
	}

	/**
	 * Registers this activity as the click listener for every tappable row, so all taps end in
	 * onClick.
	 */
	private void initData() {
		layout_face.setOnClickListener(this);
		nick.setOnClickListener(this);
		tip.setOnClickListener(this);
		layout_buy.setOnClickListener(this);
		layout_photo.setOnClickListener(this);
		layout_info.setOnClickListener(this);
		layout_aut.setOnClickListener(this);
		layout_1.setOnClickListener(this);
		layout_2.setOnClickListener(this);
		layout_3.setOnClickListener(this);
		layout_4.setOnClickListener(this);
		layout_lookme.setOnClickListener(this);
		me_setup.setOnClickListener(this);
		item_lovetree.setOnClickListener(this);
		item_exchange_phone.setOnClickListener(this);
		item_game_recommed.setOnClickListener(this);
		item_bang_phone.setOnClickListener(this);
		item_lookme.setOnClickListener(this);
		// When the user's sex value is 2, the four face images switch to their _b drawables.
		if(F.user.getSex()==2){
			new_v_face1.setImageResource(R.drawable.new_v_face1_b);
			new_v_face2.setImageResource(R.drawable.new_v_face2_b);
			new_v_face3.setImageResource(R.drawable.new_v_face3_b);
			new_v_face4.setImageResource(R.drawable.new_v_face4_b);
		}
		if(F.CHANNEL_ID.equals("anzhi")){
			findViewById(R.id.item_game_recommed).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on every resume, so a membership bought on another screen takes effect on
		// return; the layout_1 to layout_3 clicks read this flag.
		if (VipUtil.isVipUser(F.user.getVip())) {
			isVipUser = true;
		} else {
			isVipUser = false;
		}
		ImageUtil.setViewImage(face, F.user.getFace(), R.drawable.default_avatar);
		nick.setText(F.user.getNick());
		tip.setText(AusUtil.getAgeHeightMarryEdu(F.user));
		refreshVipInfo(F.user.getVip(), F.user.getCoin());
		per = StringUtil.percent(NewMeActivity.this);
		// The score is scaled by 2.703 and rounded, e.g. per = 10 gives round(27.03) = 27, shown
		// as "27%".
		percent.setText(Math.round(per*2.703)+"%");
		if(per==37){
			percent.setText("100%");
		}
		// A null or empty list shows "0张".
		ArrayList<UserPhotoDo> data = new UserPhotoDao(this).getUserPhotos(F.user.getUid());
		if (data == null || data.size() == 0) {
			photo_count.setText("0张");
		} else {
			photo_count.setText(data.size() + "张");
		}


		// 修改个人页UI
		if (VipUtil.isVipUser(F.user.getVip())) {
			// 我的 - 基本信息字体颜色修改
			nick.setTextColor(getResources().getColor(R.color.nick_red));
			// VIP users get item_lookme and lose layout_lookme, non-VIP users the opposite, so
			// only one of the two rows is visible.
			item_lookme.setVisibility(View.VISIBLE);
			layout_lookme.setVisibility(View.GONE);
			// vip用户按钮全部点亮
			me_big_online.setImageResource(R.drawable.me_big_online);
			me_big_info.setImageResource(R.drawable.me_big_info);
			me_big_nick.setImageResource(R.drawable.me_big_nick);
			me_big_exchange_phone.setImageResource(R.drawable.me_big_exchange_phone);

		} else {
			nick.setTextColor(getResources().getColor(R.color.nick_black));
			layout_lookme.setVisibility(View.VISIBLE);
			item_lookme.setVisibility(View.GONE);
			// Non-VIP users see the _n drawables of the four big buttons.
			me_big_online.setImageResource(R.drawable.me_big_online_n);
			me_big_info.setImageResource(R.drawable.me_big_info_n);
			me_big_nick.setImageResource(R.drawable.me_big_nick_n);
			me_big_exchange_phone.setImageResource(R.drawable.me_big_exchange_phone_n);
			
		}
	}
	/**
	 * 显示VIP的信息
	 */
	public void refreshVipInfo(Integer vip, Integer coinCount) {
		// Each membership kind checked through VipUtil picks the _p or _n drawable of its own
		// badge, so all four badges are reset on every call.
		if (VipUtil.isVipUser(vip)) {
			member_v.setImageResource(R.drawable.member_v_p);
		} else {
			member_v.setImageResource(R.drawable.member_v_n);
		}
		
		if (VipUtil.isMonthUser(vip)) {
			member_baoyue.setImageResource(R.drawable.member_baoyue_p);
		} else {
			member_baoyue.setImageResource(R.drawable.member_baoyue_n);
		}
		
		if (VipUtil.isCoinUser(vip)) {
			member_coin.setImageResource(R.drawable.member_coin_p);
		} else {
			member_coin.setImageResource(R.drawable.member_coin_n);
		}
		
		if (VipUtil.isSvipUser(vip)) {
			member_Svip.setImageResource(R.drawable.member_chat_p);
		} else {
			member_Svip.setImageResource(R.drawable.member_chat_n);
		}
		
		if (F.user.getVPhone() != null && !F.user.getVPhone()) {
		}
		// A verification value of 3 lights that badge; null or any other value leaves the icon as
		// it already was.
		if (F.user.getVVId() != null && F.user.getVVId() == 3) {
			Vid.setImageResource(R.drawable.aut_vid_p);
		}
		if (F.user.getVCar() != null && F.user.getVCar() == 3) {
			Vcar.setImageResource(R.drawable.aut_car_p);
		}
		if (F.user.getVEdu() != null && F.user.getVEdu() == 3) {
			Vedu.setImageResource(R.drawable.aut_edu_p);
		}
		if (F.user.getVHouse() != null && F.user.getVHouse() == 3) {
			Vhouse.setImageResource(R.drawable.aut_house_p);
		}

	}

	@Override
	public void receiveMessage(Object message) {

	}

	@Override
	public void onClick(View v) {
		// Tip, nickname and info row all open the profile editor.
		switch (v.getId()) {
		case R.id.tip:
		case R.id.nick:
		case R.id.layout_info:
			intent = new Intent(mContext, PersonalEditActivity.class);
			startActivity(intent);
			break;
		case R.id.me_setup:
			// In this dialog R.id.ok is the feedback button and R.id.cancle the logout button, in
			// the order of the labels.
			showConfirmDialog(null, "设置", "反馈" ,"注销",true, new View.OnClickListener() {
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.cancle:
							//注销
							dismissDialog();
							// Logout needs a second confirmation; the first dialog is dismissed
							// before this one is shown.
							showConfirmDialog(null, "请确保已记住账号密码\n再继续此操作", "确认注销", null,new View.OnClickListener() {
								public void onClick(View v) {
									dismissDialog();
									// Wipes the local user, photos, wants, chats, recommendation
									// cache and saved search option, so the next login starts
									// without this account's cached data.
									new UserDao(mContext).clear();
									new UserPhotoDao(mContext).clear();
									new UserWantDao(mContext).clear();
									new ChatDao(mContext).clear();
									new RecommendDao(mContext).clearRecommendCache();
									PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.searchOption);
									// The global user is dropped before the login screen starts;
									// clearAll and stopping the socket follow.
									F.user = null;
									Intent intent = new Intent(mContext,LoginActivity.class);
									startActivity(intent);
									clearAll();
									SocketManager.getInstance().stop();
								}

							});
							break;
						case R.id.ok:
							intent = new Intent(mContext, ReportActivity.class);
							startActivity(intent);
							//反馈
							dismissDialog();
							break;
						default:
							break;
					}
        		}
      		});
			break;
		case R.id.layout_face:
			// A fresh temp file is taken for each avatar change, and both URIs point at it.
			f = NewImageUtil.getCaptureTempFile();
			photoUri = Uri.fromFile(f);
			cameraUri = Uri.fromFile(f);
			showConfirmDialog(null, "上传头像", "拍照", "相册", true, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					// R.id.ok is the camera option and R.id.cancle the album option.
					case R.id.ok:
						Intent goCam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes to temp.jpg under F.USER_PIC_LOCAL, which request 11
						// reopens by the same path.
						File tempFile = new File(F.USER_PIC_LOCAL, "temp.jpg");
						goCam.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
						startActivityForResult(goCam, 11);
						dismissDialog();
						break;
					case R.id.cancle:
						Intent goPic = new Intent(Intent.ACTION_PICK, null);
						goPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(goPic, 10);
						dismissDialog();
						break;

					default:
						break;
					}
				}
			});
			break;
		case R.id.layout_buy:
			// The buy row passes true and the verification row false when building the dialog.
			dialog = new VipIconDialog(this, true);
			dialog.showDialog();
			break;

		case R.id.layout_photo:
			if (VipUtil.isVipUser(F.user.getVip())) {

			} else {

			}
			// The photo screen opens for VIP and non-VIP users alike.
			intent = new Intent(mContext, PersonalPhotoActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_aut:
			dialog = new VipIconDialog(this, false);
			dialog.showDialog();
			break;
			case R.id.layout_1:
				//跳转至vip页
				if(!isVipUser){
					intent = new Intent(mContext, BuyVipActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.layout_2:
				//跳转至vip页
				if(!isVipUser){
					intent = new Intent(mContext, BuyVipActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.layout_3:
				//跳转至月度会员页
				if(!isVipUser){
					intent = new Intent(mContext, BuyMonthActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.layout_4:
				//跳转Svip页
				if (!VipUtil.isSvipUser(F.user.getVip())) {
					intent = new Intent(mContext, BuySvipActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.item_lovetree:
				intent = new Intent(mContext, Tab5LoveActivity.class);
				startActivity(intent);
				break;
			case R.id.item_exchange_phone:
				intent = new Intent(mContext, ExchangePhoneActivity.class);
				startActivity(intent);
				break;
			case R.id.item_lookme:
				intent = new Intent(mContext, LookmeVipActivity.class);
				startActivity(intent);
				break;
			case R.id.layout_lookme:
				if(VipUtil.isVipUser(F.user.getVip())){
					//已经是vip，进入查看
					intent=new Intent(this, LookmeVipActivity.class);
				}else{
					//不是vip，进入购买
					intent=new Intent(this, LookmeActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.item_bang_phone:
				intent = new Intent(mContext, MobileVerifyActivity.class);
				startActivity(intent);
				break;
			case R.id.item_game_recommed:
				// The game page opens in WebViewActivity with the current uid and state=2 in its
				// query string.
				intent=new Intent(this,WebViewActivity.class);
				intent.putExtra("title","游戏推荐");
				intent.putExtra("url","http://app.example/res/web/aus_wap?uid="+F.user.getUid()+"&state=2");
				startActivity(intent);
				break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are 10 for gallery, 11 for camera and 12 for crop; both 10 and 11 feed
		// their image into a 1:1, 250 by 250 crop written to photoUri, then wait for 12.
		switch (requestCode) {
		case 10: // 打开相册
			// The gallery result is checked only for a null intent; a pick that returns no data
			// shows the retry toast instead of cropping.
			if (data != null) {
				Intent intent = NewImageUtil.getCropIntent(data.getData(), photoUri, true, 1, 1, 250, 250);
				startActivityForResult(intent, 12);
			} else {
				Toast.makeText(this, "找不到图片，请重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case 11:// 拍照
			// The camera result is read from the file given as EXTRA_OUTPUT, not from the returned
			// intent. A cancelled camera leaves that file missing or stale, so no crop is started.
			if (resultCode != RESULT_OK) {
				break;
			}
			File temp = new File(F.USER_PIC_LOCAL + "/temp.jpg");
			Intent takepic = NewImageUtil.getCropIntent(Uri.fromFile(temp), photoUri, true, 1, 1, 250, 250);
			startActivityForResult(takepic, 12);
			break;
		case 12:// 裁剪成功
			if (f != null && f.exists()) {
				picturePath = f.getAbsolutePath();
				// The cropped file is scaled to 130 times the screen density per side, e.g. 260 by
				// 260 at density 2, then written back over the same path.
				Bitmap bitmap = NewImageUtil.zipImage(picturePath, 130 * ScreenUtil.getScreenDensity(NewMeActivity.this), 130 * ScreenUtil.getScreenDensity(NewMeActivity.this), 20);
				// A null bitmap stops the flow here: no upload starts and the avatar is unchanged.
				if (bitmap != null) {
					NewImageUtil.saveJPEG(bitmap, picturePath);
					face.setImageBitmap(bitmap);
					showLoadingDialog("照片上传中...");
					// The upload request carries only the uid and the local face path.
					UserDo user = new UserDo();
					user.setUid(F.user.getUid());
					user.setFaceLocal(picturePath);
					// The handler is bound to the current looper, the UI thread's since
					// onActivityResult runs there, so its callbacks can touch views while the
					// upload runs on ThreadUtil's worker.
					ThreadUtil.execute(new AmUserInfoRunnable(user, null, null, new MeUploadFaceHandler(Looper.myLooper(), this)));
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Shows the uploaded file as the avatar and records it as F.user's local face, which
	 * updateFaceFail prefers later; picturePath is then cleared.
	 */
	public void updateFaceSuccess() {
		dismissLoadingDialog();
		showToast("上传成功！审核中");
		face.setImageBitmap(ImageUtil.getBitmap(picturePath));
		F.user.setFaceLocal(picturePath);
		picturePath = null;

	}

	/**
	 * Restores the avatar to the last recorded local face if there is one, else to the remote face
	 * with the default avatar as fallback.
	 */
	public void updateFaceFail() {
		dismissLoadingDialog();
		showToast("上传失败");
		picturePath = null;
		if (StringUtil.isNotBlank(F.user.getFaceLocal())) {
			ImageUtil.setLocalImage(face, F.user.getFaceLocal(), R.drawable.default_avatar);
		} else {
			ImageUtil.setViewImage(face, F.user.getFace(), R.drawable.default_avatar);
		}
	}
	
	/**
	 * Same Back handling as the discovery page: Back is consumed and asks to quit; confirming
	 * stops the socket and exits the process, and other keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		Log.d("MainActivity", "keydown:" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.d("MainActivity", "按下返回键");
			showConfirmDialog(null, getString(R.string.exit_app), null, null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SocketManager.getInstance().stop();
							System.exit(0);
						}
					});
			return true;
		}

		return false;
	}
}
