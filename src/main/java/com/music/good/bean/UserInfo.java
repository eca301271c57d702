/*
 * Serializable user profile filled through setters or Gson, with the phone number read from the
 * JSON key phoNum. Two getters derive their answer instead of returning the stored field:
 * getMemberStatus combines memberStatus with memberEnd and the current clock, and isVisitor reads
 * guestStatus. toString lists most stored fields for logging.
 */
package com.music.good.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private String guestStatus;
	private String iconPath;
	private long memberEnd;
	private long memberStart;
	private String memberStatus;
	private String nikeName;
	/**
	 * Gson maps the JSON key phoNum onto this field, so renaming the Java field leaves the wire
	 * name unchanged.
	 */
	@SerializedName(value = "phoNum")
	private String phoneNum;
	private String userId;
	private String uuid;
	private boolean isVisitor = false;
	private int collectCount = 0;

	public int getCollectCount() {
		return collectCount;
	}

	public String getGuestStatus() {
		return guestStatus;
	}

	public String getIconPath() {
		return iconPath;
	}

	public long getMemberEnd() {
		return memberEnd;
	}

	public long getMemberStart() {
		return memberStart;
	}

	/**
	 * Compares memberEnd with System.currentTimeMillis, so memberEnd is read as epoch
	 * milliseconds. For example, status "1" with memberEnd one minute in the past yields "0". A
	 * null or any other status also yields "0", whatever the dates.
	 */
	public String getMemberStatus() {
		// Membership only counts while it has not yet expired
		if ("1".equals(memberStatus) && memberEnd > System.currentTimeMillis()) {
			return "1";
		} else {
			return "0";
		}
	}

	public String getNikeName() {
		return nikeName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getUserId() {
		return userId;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * Derived from guestStatus rather than from the isVisitor field: returns true for null or for
	 * any value other than "1".
	 */
	public boolean isVisitor() {
		return !"1".equals(guestStatus);
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public void setGuestStatus(String guestStatus) {
		this.guestStatus = guestStatus;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setMemberEnd(long memberEnd) {
		this.memberEnd = memberEnd;
	}

	public void setMemberStart(long memberStart) {
		this.memberStart = memberStart;
	}

	public void setMemberStatus(String memberStatus) {
		this.memberStatus = memberStatus;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVisitor(boolean isVisitor) {
		this.isVisitor = isVisitor;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("UserInfo{");
		sb.append("guestStatus='");
		sb.append(this.guestStatus);
		sb.append('\'');
		sb.append(", iconPath='");
		sb.append(this.iconPath);
		sb.append('\'');
		sb.append(", memberEnd=");
		sb.append(this.memberEnd);
		sb.append(", memberStart=");
		sb.append(this.memberStart);
		sb.append(", memberStatus='");
		sb.append(this.memberStatus);
		sb.append('\'');
		sb.append(", nikeName='");
		sb.append(this.nikeName);
		sb.append('\'');
		sb.append(", userId='");
		sb.append(this.userId);
		sb.append('\'');
		sb.append(", uuid='");
		sb.append(this.uuid);
		sb.append('\'');
		sb.append(", isVisitor=");
		sb.append(this.isVisitor);
		sb.append(", phoneNum='");
		sb.append(this.phoneNum);
		sb.append('\'');
		sb.append('}');
		return sb.toString();
	}
}
