/*
 * Holds one album photo's URL, which cannot be changed once set.
 */
package cn.com.tx.aus.dao.domain;

/**
 * One photo of a user's album.
 */
public class UserPhotoDo {
	public final String url;

	public UserPhotoDo(String url) {
		this.url = url;
	}
}
