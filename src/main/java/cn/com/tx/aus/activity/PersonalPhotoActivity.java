package cn.com.tx.aus.activity;

/**
 * 我的相册: a page that the other pages open; its content is not part of this code.
 */
public class PersonalPhotoActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
