/*
 * Immutable row of the exchange list, parsed by ExchangePhoneActivity; face is null when the
 * server sent an empty one.
 */
package cn.com.tx.aus.dao.domain;

/**
 * A phone exchange between the user and fuid, in a ChangePhoneStateEnum state.
 */
public class ChangePhoneLink {
	private final int fuid;
	private final String face;
	private final int state;

	public ChangePhoneLink(int fuid, String face, int state) {
		this.fuid = fuid;
		this.face = face;
		this.state = state;
	}

	public int getFuid() {
		return fuid;
	}

	public String getFace() {
		return face;
	}

	public int getState() {
		return state;
	}
}
