/*
 * Holds a teacher's profile, set only through the constructor and never changed afterwards; only
 * department, sex and signature have getters.
 */
package com.jalsalio.icheck_there.entity;

// 老师个人信息，对应 tch_infor
public class UserInfo {
	private String userId;
	private String schoolName;
	private String department;
	private String sex;
	private String signature;
	private String realName;
	private String phoneNumber;

	/**
	 * The arguments come in the same order as the tch_infor columns after row_id: user_id,
	 * schoolName, department, sex, signature, realName, phoneNumber.
	 */
	public UserInfo(String userId, String schoolName, String department, String sex, String signature, String realName, String phoneNumber) {
		this.userId = userId;
		this.schoolName = schoolName;
		this.department = department;
		this.sex = sex;
		this.signature = signature;
		this.realName = realName;
		this.phoneNumber = phoneNumber;
	}

	public String getDepartment() {
		return department;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}
}
