/*
 * Gathers, for one tender, the remaining amount, per-bid limits, spendable balance, expected
 * earnings, and counts or flags for coupons and experience money, as a mutable bean. Every
 * accessor passes its value through unchanged. Several values appear twice under different names
 * as independent fields.
 */
package com.rd.app.bean.r;

public class RToInvestBean {
	private double account_wait;//剩余的钱

	/**
	 * lowest_account and most_account are longs while account_wait and use_money are doubles, so
	 * the limits can hold only whole amounts.
	 */
	private long lowest_account; //( long ) = 最小投标费用
	
	private long most_account; //( long ) = 最高投标费用
	
	private double use_money; //(float ) = 我能用的钱
	
	private int freeze;//'是否生效 0 没有 1 是
	
	private int category;//'是否定向标 1：是; 0：否
	
	/**
	 * Stored as supplied; nothing here computes it from the amounts or rates.
	 */
	private double earnings;//预期(累计)收益
	
	private int red_envelope_count;//'是否有红包 0 没有  实际 是
	
	/**
	 * Stored as given, with no link to red_envelope_count.
	 */
	private double red_rate;
	
	/**
	 * rate_count and up_rate_count are independent counters; no total is kept.
	 */
	private int rate_count;//可用加息券个数
	
	private int up_rate_count;//可用翻倍券个数
	
	private int can_use_experience;//'是否可以使用体验金 0 没有可以使用的  1 有可以使用的';
	
	private int is_directional;// '是否虚拟 0 不是 1是';
	
	/**
	 * Stored and returned verbatim; the bean neither generates nor checks it.
	 */
	private String session_id; // 安全码 'sessionId'
	
	/**
	 * Separate from experienceCount; each has its own getter and setter, so setting one leaves the
	 * other at its old value or 0.
	 */
	private int experience_count;// (int) => '可用体验券个数';
	
	private int experienceCount;
	
	/**
	 * Independent of can_use_experience_money: this one is a double amount, that one an int flag,
	 * and neither is derived from the other.
	 */
	private double canUseExperienceMoney;//'可用体验金额',
	
	/**
	 * Separate from can_use_experience; the two have their own accessors and are never
	 * synchronised here.
	 */
	private int canUseExperience;//'是否可以用体验券 0 不是 1 是',
	
	/**
	 * Like every flag here, it accepts any int; nothing limits can_tender, freeze, category or
	 * is_directional to 0 or 1.
	 */
	private int can_tender;// '是否可以投资',
	
	private int can_use_experience_money;//'是否可以使用体验金 0 没有可以使用的就 1 有体验金情况再使用的 (这个值 等于1的时候 前台还要判断 experience_count 是否大于1才可使用)',

	

	public double getEarnings() {
		return earnings;
	}

	public void setEarnings(double earnings) {
		this.earnings = earnings;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getCanUseExperience() {
		return canUseExperience;
	}

	public void setCanUseExperience(int canUseExperience) {
		this.canUseExperience = canUseExperience;
	}

	public double getCanUseExperienceMoney() {
		return canUseExperienceMoney;
	}

	public void setCanUseExperienceMoney(double canUseExperienceMoney) {
		this.canUseExperienceMoney = canUseExperienceMoney;
	}

	public int getExperienceCount() {
		return experienceCount;
	}

	public void setExperienceCount(int experienceCount) {
		this.experienceCount = experienceCount;
	}

	public int getRate_count() {
		return rate_count;
	}

	public void setRate_count(int rate_count) {
		this.rate_count = rate_count;
	}

	public double getRed_rate() {
		return red_rate;
	}

	public void setRed_rate(double red_rate) {
		this.red_rate = red_rate;
	}

	public double getAccount_wait() {
		return account_wait;
	}

	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}

	public long getLowest_account() {
		return lowest_account;
	}

	public void setLowest_account(long lowest_account) {
		this.lowest_account = lowest_account;
	}

	public long getMost_account() {
		return most_account;
	}

	public void setMost_account(long most_account) {
		this.most_account = most_account;
	}

	public double getUse_money() {
		return use_money;
	}

	public void setUse_money(double use_money) {
		this.use_money = use_money;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public int getFreeze() {
		return freeze;
	}

	public void setFreeze(int freeze) {
		this.freeze = freeze;
	}

	public int getRed_envelope_count() {
		return red_envelope_count;
	}

	public void setRed_envelope_count(int red_envelope_count) {
		this.red_envelope_count = red_envelope_count;
	}

	public int getUp_rate_count() {
		return up_rate_count;
	}

	public void setUp_rate_count(int up_rate_count) {
		this.up_rate_count = up_rate_count;
	}

	public int getCan_tender() {
		return can_tender;
	}

	public void setCan_tender(int can_tender) {
		this.can_tender = can_tender;
	}

	public int getCan_use_experience() {
		return can_use_experience;
	}

	public void setCan_use_experience(int can_use_experience) {
		this.can_use_experience = can_use_experience;
	}

	public int getCan_use_experience_money() {
		return can_use_experience_money;
	}

	public void setCan_use_experience_money(int can_use_experience_money) {
		this.can_use_experience_money = can_use_experience_money;
	}

	public int getExperience_count() {
		return experience_count;
	}

	public void setExperience_count(int experience_count) {
		this.experience_count = experience_count;
	}

	public int getIs_directional() {
		return is_directional;
	}

	public void setIs_directional(int is_directional) {
		this.is_directional = is_directional;
	}

}
