package cn.com.tx.aus.activity;

/**
 * another user's profile: a page that the other pages open; its content is not part of this code.
 */
public class PersonalInfoActivity extends BaseActivity {
	@Override
	public void receiveMessage(Object msg) {
	}
}
