/*
 * Carries the per-copy amount, copy counts, spendable money, lock flag and session data for a
 * tender step as a mutable bean; getters and setters pass values through unchanged.
 */
package com.rd.app.bean.r;

public class RToFlowInvestBean {
//	each_money	500 每份金额  
//	is_pay_lock	1 是否锁定   0否1是 
//	seesion_id	会话标识  
//	start_copies	1  起投分数 
//	total_copies	3  总分期数	 
//	use_money	5.00  最高可使用金额	 
//	yes_copies	1  完成分期	 
	private double each_money;
	private int is_pay_lock;
	/**
	 * start_copies, total_copies and yes_copies are not checked against each other, so yes_copies
	 * can exceed total_copies if it is set that way.
	 */
	private int  start_copies;
	private int total_copies;
	private  double use_money;
	private int yes_copies;
	/**
	 * The spelling seesion_id is what the getter and setter expose, so bean-property mappers use
	 * that exact name, not session_id.
	 */
	private String seesion_id;
	/**
	 * Any int is accepted; no value is checked here.
	 */
	private int tpp_status;//是否注册的是乾多多的用户
	public String getSeesion_id() {
		return seesion_id;
	}
	public void setSeesion_id(String seesion_id) {
		this.seesion_id = seesion_id;
	}
	public int getTpp_status() {
		return tpp_status;
	}
	public void setTpp_status(int tpp_status) {
		this.tpp_status = tpp_status;
	}
	public double getEach_money() {
		return each_money;
	}
	public void setEach_money(double each_money) {
		this.each_money = each_money;
	}
	public int getIs_pay_lock() {
		return is_pay_lock;
	}
	public void setIs_pay_lock(int is_pay_lock) {
		this.is_pay_lock = is_pay_lock;
	}
	public int getStart_copies() {
		return start_copies;
	}
	public void setStart_copies(int start_copies) {
		this.start_copies = start_copies;
	}
	public int getTotal_copies() {
		return total_copies;
	}
	public void setTotal_copies(int total_copies) {
		this.total_copies = total_copies;
	}
	public double getUse_money() {
		return use_money;
	}
	public void setUse_money(double use_money) {
		this.use_money = use_money;
	}
	public int getYes_copies() {
		return yes_copies;
	}
	public void setYes_copies(int yes_copies) {
		this.yes_copies = yes_copies;
	}

	
}
