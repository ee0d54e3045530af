package com.rd.app.bean.r;

/**
 * 借款人信息（userBaseInfo）
 */
public class RBorrowerInfoBean {

	private long birthday;// 出生日期（毫秒）
	private int carStatus;// 车产 0无 1有
	private int houseStatus;// 房产 0无 1有
	private String province;// 省
	private String city;// 市
	private int education;// 学历 1小学 2初中 3高中 4中专 5大专 6本科 7硕士 8博士 9其他
	private int monthIncomeRange;// 月收入 1:3k以下 2:3k-5k 3:5k-8k 4:8k-10k 5:10k-13k 6:13k-15k 7:15k-20k 8:20k以上
	private int maritalStatus;// 婚姻 0未婚 1已婚 2离异 3丧偶
	private int workExperience;// 工作年限 1:0-3年 2:3-5年 3:5-8年 4:8年以上

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}

	public int getHouseStatus() {
		return houseStatus;
	}

	public void setHouseStatus(int houseStatus) {
		this.houseStatus = houseStatus;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getEducation() {
		return education;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	public int getMonthIncomeRange() {
		return monthIncomeRange;
	}

	public void setMonthIncomeRange(int monthIncomeRange) {
		this.monthIncomeRange = monthIncomeRange;
	}

	public int getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(int maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public int getWorkExperience() {
		return workExperience;
	}

	public void setWorkExperience(int workExperience) {
		this.workExperience = workExperience;
	}
}
