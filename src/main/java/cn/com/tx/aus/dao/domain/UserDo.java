/*
 * Mutable holder for one user. UserDao fills it from the user table, and the pages share it
 * through F.user. Being Serializable, it can travel in an Intent extra or a Bundle. Most fields
 * are wrapper types, so null means unknown, while sex is a primitive.
 */
package cn.com.tx.aus.dao.domain;

import java.io.Serializable;

/**
 * A user. vip holds bits (see VipUtil); the v* certifications are certified at 3.
 */
public class UserDo implements Serializable {
	private Integer uid;
	private String nick;
	/**
	 * A primitive, so it is 0 when unset, unlike the other fields.
	 */
	private int sex;
	private Integer vip;
	private Integer coin;
	private String face;
	/**
	 * Path of the local face file; AmUserInfoRunnable reads its bytes to upload them.
	 */
	private String faceLocal;
	/**
	 * ExchangePhoneDialog overwrites it with the number typed in.
	 */
	private String phone;
	/**
	 * A Boolean, unlike the other v* fields: UserDao maps v_phone 1 to true.
	 */
	private Boolean vPhone;
	private Integer vVId;
	private Integer vCar;
	private Integer vEdu;
	private Integer vHouse;
	private Integer age;
	private Integer height;
	private String marry;
	private String edu;

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public Integer getVip() {
		return vip;
	}

	public void setVip(Integer vip) {
		this.vip = vip;
	}

	public Integer getCoin() {
		return coin;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getFaceLocal() {
		return faceLocal;
	}

	public void setFaceLocal(String faceLocal) {
		this.faceLocal = faceLocal;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Boolean getVPhone() {
		return vPhone;
	}

	public void setVPhone(Boolean vPhone) {
		this.vPhone = vPhone;
	}

	public Integer getVVId() {
		return vVId;
	}

	public void setVVId(Integer vVId) {
		this.vVId = vVId;
	}

	public Integer getVCar() {
		return vCar;
	}

	public void setVCar(Integer vCar) {
		this.vCar = vCar;
	}

	public Integer getVEdu() {
		return vEdu;
	}

	public void setVEdu(Integer vEdu) {
		this.vEdu = vEdu;
	}

	public Integer getVHouse() {
		return vHouse;
	}

	public void setVHouse(Integer vHouse) {
		this.vHouse = vHouse;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getEdu() {
		return edu;
	}

	public void setEdu(String edu) {
		this.edu = edu;
	}
}
