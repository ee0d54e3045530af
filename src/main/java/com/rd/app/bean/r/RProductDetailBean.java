/*
 * Holds the full detail of one loan listing as a Serializable bean with plain getters and setters.
 * Values pass through unchanged and nothing is validated or derived. The several time fields are
 * stored side by side, with no relation enforced between them. The addtime field is reachable
 * through two accessor pairs, and borrow_time_type is declared among the methods instead of with
 * the other fields.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

public class RProductDetailBean implements Serializable{

	/**
	 * Kept fixed so serialized instances stay readable after field changes. When the value
	 * matches, Java serialization fills fields missing from the stream with defaults; when it
	 * differs, deserializing older streams fails with InvalidClassException.
	 */
	private static final long serialVersionUID = -3838609461646912841L;
	/**
	 * All fields are primitives or Strings and none is transient, so every one of them is written
	 * when an instance is serialized.
	 */
	private double account ;// :26000.00 标总金额
	private double account_wait;// :13000 等待金额
	private String content;// :content 标的描述
	private long addtime ;// :1450264328 标发表时间(时间戳)
	private int id ;// :1 标的ID
	private String name;// :标的名称
	private int status ;// :1
	private double part_account ;// :0 部分金额
	private int can_tender ;// :1 是否允许借款
	private int lowest_account ;// :30 最低投资额
	/**
	 * Declared int like lowest_account, so only whole amounts fit; nothing checks that
	 * lowest_account stays at or below a non-zero most_account.
	 */
	private int most_account ;// 单笔最高投资额，如果为0则不限制			 
	private String time_limit ;// :6 周期
	private int funds ;// :0
	private int award ;// :1
	/**
	 * A String here, unlike the double apr in the other listing beans, so a value such as 11.00
	 * keeps its two decimals instead of becoming 11.0.
	 */
	private String apr ;// :11.00 利率
	private String is_mb ;// :0
	private int type ;// :0 标的类型 0=mb  1=bank
	private int style ;// :4 
	private String styleStr;// :00 0 没有   1 有 
	private int warrant_id ;// :0 是否有质押物
	private String warrant_name ;// : 质押物名称 + 质押物数量(将数字0，1…替换成原文含义)
	private int tender_times;// :2 投资人数
	private double scales;// :0.53 已投百分比
	/**
	 * A String here, while RFlowDetailBean and RInvestBean hold uuid as a long.
	 */
	private String uuid ;// :1 标的编号
	private String bid_no ;
	
	
	/**
	 * Stored as supplied; the bean does no countdown arithmetic and keeps no consistency between
	 * this field, start_time, fixed_time, put_start_time and server_now_time.
	 */
	private long in_start_time;//距离投标开始时间
	private long start_time;//开始还款时间
	
	private long fixed_time;//范围时间
	private long put_start_time ;//可以开始时间
	private long server_now_time ;//服务器现在时间
	private String borrow_type ;// :type 标的类别 2天标;3快标;300慢标;
	private int category ;// :category ：是否定向标  1：是; 0：否
	private int is_day ;// :1  按月计息传：1按日计息传：2
	
	public long getIn_start_time() {
		return in_start_time;
	}
	public void setIn_start_time(long in_start_time) {
		this.in_start_time = in_start_time;
	}
	public long getStart_time() {
		return start_time;
	}
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	/**
	 * Declared here among the accessors; a field's position affects neither behaviour nor the
	 * serialized form, since default serialization orders fields by type and name.
	 */
	private int borrow_time_type;// :borrow_time_type 'day','年月还','月月还',‘季季还''转让','秒还','利息'
	public int getBorrow_time_type() {
		return borrow_time_type;
	}
	public void setBorrow_time_type(int borrow_time_type) {
		this.borrow_time_type = borrow_time_type;
	}
	public long getFixed_time() {
		return fixed_time;
	}
	public void setFixed_time(long fixed_time) {
		this.fixed_time = fixed_time;
	}
	public long getPut_start_time() {
		return put_start_time;
	}
	public void setPut_start_time(long put_start_time) {
		this.put_start_time = put_start_time;
	}
	public long getServer_now_time() {
		return server_now_time;
	}
	public void setServer_now_time(long server_now_time) {
		this.server_now_time = server_now_time;
	}
	public void setAccount(double account) {
		this.account = account;
	}
	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}
	/**
	 * Writes the same addtime field as setAddtime, and getAdd_time reads it back, so a value set
	 * through either pair shows through both. Bean-based mappers will see two properties, addtime
	 * and add_time, carrying one value.
	 */
	public void setAdd_time(long add_time) {
		this.addtime = add_time;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}
	public void setAward(int award) {
		this.award = award;
	}
	public void setBid_no(String bid_no) {
		this.bid_no = bid_no;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFunds(int funds) {
		this.funds = funds;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIs_mb(String is_mb) {
		this.is_mb = is_mb;
	}
	public void setLowest_account(int lowest_account) {
		this.lowest_account = lowest_account;
	}
	public void setMost_account(int most_account) {
		this.most_account = most_account;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPart_account(double part_account) {
		this.part_account = part_account;
	}
	
	/**
	 * Not derived from account and account_wait; setting those leaves scales unchanged.
	 */
	public void setScales(double scales) {
		this.scales = scales;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStyle(int style) {
		this.style = style;
	}
	public void setStyleStr(String styleStr) {
		this.styleStr = styleStr;
	}
	public void setTender_times(int tender_times) {
		this.tender_times = tender_times;
	}
	public void setTime_limit(String time_limit) {
		this.time_limit = time_limit;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setWarrant_id(int warrant_id) {
		this.warrant_id = warrant_id;
	}
	public void setWarrant_name(String warrant_name) {
		this.warrant_name = warrant_name;
	}
	public double getAccount() {
		return account;
	}
	public double getAccount_wait() {
		return account_wait;
	}
	public long getAdd_time() {
		return addtime;
	}
	public String getApr() {
		return apr;
	}
	public int getAward() {
		return award;
	}
	public String getBid_no() {
		return bid_no;
	}
	public String getContent() {
		return content;
	}
	public int getFunds() {
		return funds;
	}
	public int getId() {
		return id;
	}
	public String getIs_mb() {
		return is_mb;
	}
	public int getLowest_account() {
		return lowest_account;
	}
	public int getMost_account() {
		return most_account;
	}
	public String getName() {
		return name;
	}
	public double getPart_account() {
		return part_account;
	}
	public double getScales() {
		return scales;
	}
	public int getStatus() {
		return status;
	}
	public int getStyle() {
		return style;
	}
	public String getStyleStr() {
		return styleStr;
	}
	public int getTender_times() {
		return tender_times;
	}
	public String getTime_limit() {
		return time_limit;
	}
	public int getType() {
		return type;
	}
	public String getUuid() {
		return uuid;
	}
	public int getWarrant_id() {
		return warrant_id;
	}
	public String getWarrant_name() {
		return warrant_name;
	}
	public int getIs_day() {
		return is_day;
	}
	/**
	 * An int here, while RInvestBean stores is_day as a String.
	 */
	public void setIs_day(int is_day) {
		this.is_day = is_day;
	}
	public String getBorrow_type() {
		return borrow_type;
	}
	public void setBorrow_type(String borrow_type) {
		this.borrow_type = borrow_type;
	}
	public int getCategory() {
		return category;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public int getCan_tender() {
		return can_tender;
	}
	public void setCan_tender(int can_tender) {
		this.can_tender = can_tender;
	}

}
