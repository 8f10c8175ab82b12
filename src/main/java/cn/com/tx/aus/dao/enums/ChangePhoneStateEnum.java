/*
 * Exchange states matched against the server's numbers; value is what ChangePhoneLink.getState
 * returns.
 */
package cn.com.tx.aus.dao.enums;

/**
 * States of a phone exchange, as the app server numbers them.
 */
public enum ChangePhoneStateEnum {
	/** The other side asked, this user has not answered. */
	SINGLE(1);

	private final int value;

	ChangePhoneStateEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
