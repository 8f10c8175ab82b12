/*
 * Checks VipUtil's membership bit tests, including a null value, and that AusUtil's tip joins only
 * the parts a user has.
 */
package cn.com.tx.aus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.tx.aus.dao.domain.UserDo;

import org.junit.Test;

public class RulesTest {

	@Test
	public void membershipBitsAndTheTipLeaveOutWhatIsMissing() {
		assertTrue(VipUtil.isCoinUser(4) && VipUtil.isMonthUser(2 | 8));
		assertFalse(VipUtil.isCoinUser(1 | 2 | 8) || VipUtil.isSvipUser(null));
		UserDo user = new UserDo();
		user.setAge(28);
		user.setEdu("本科");
		// Height and marriage are unset, so they drop out with no extra space.
		assertEquals("28岁 本科", AusUtil.getAgeHeightMarryEdu(user));
	}
}
