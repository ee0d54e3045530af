/*
 * Carries one investable listing's summary fields in a mutable bean with plain getters and
 * setters; values pass through unchanged, and nothing is computed or validated. The column notes
 * under the class header describe most fields with sample values, but uuid, start_copies and
 * borrow_time_type are not listed there.
 */
package com.rd.app.bean.r;

public class RInvestBean {
//	account :1000000 总金额
//			account_wait :200000 剩余标金额
//			apr :9.8 年收益率
//			category :0 是否是定向标 1 是 0不是
//			content 标的内容
//			id :1 标ID
//			is_day :按月标
//			is_pwd :0 密码标 1是 0不是
//			lowest_account :100 最少购买
//			name 标名称
//			repay_date :1473904967 回款时间
//			repayment_source :"3,4" 还款方式 1到期一次性、2按月算息按季还款、3按月等额本息、4按月等额本金
//			risk_ctrl_mechanism 风控期
//			scales :0.8 完成百分比
//			status :1 状态 1是招标中 2是满标待审 3是招标完成
//			style :0 类型: 0慢300 1天300 2快300
//			tender_times :5 出借次数
//			time_limit :"30天" 期限
//			total_copies :12 总分期
//			yes_copies  已还期数
	
	private double account;
	/**
	 * Kept independently of account; no rule that account_wait stays at or below account is
	 * enforced, so separate setter calls can leave them inconsistent.
	 */
	private double account_wait;
	private String content;
	private long repay_date;
	/**
	 * Held as a raw String, so a list like the comma-separated sample stays intact; the bean never
	 * splits it, and each code must be parsed by whoever reads it.
	 */
	private String repayment_source;
	private String risk_ctrl_mechanism;
	/**
	 * A String here, whereas RFlowDetailBean stores style as an int, so the same code arrives as
	 * text and comparisons must use equals rather than ==.
	 */
	private String style;
	private int tender_times;
	private double apr;
	private int id;
	private double lowest_account;
	private String name;
	/**
	 * Stored as supplied and not derived from account and account_wait.
	 */
	private double scales;
	private int status;
	private String time_limit;
	/**
	 * A long here, unlike the String uuid in RProductDetailBean.
	 */
	private long uuid;
	private int total_copies;
	private int yes_copies;
	private int start_copies;
	/**
	 * Both category and is_pwd accept any int; the bean does not restrict them to 0 or 1.
	 */
	private int category;
	private int is_pwd;
	/**
	 * Kept as a String, while RFlowDetailBean and RProductDetailBean store is_day as an int, so
	 * the same flag has a different type in each bean.
	 */
	private String is_day;
	/**
	 * Also a String here, unlike the int borrow_time_type in RProductDetailBean.
	 */
	private String borrow_time_type;
	
	public int getIs_pwd() {
		return is_pwd;
	}

	public void setIs_pwd(int is_pwd) {
		this.is_pwd = is_pwd;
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

	public int getYes_copies() {
		return yes_copies;
	}

	public void setYes_copies(int yes_copies) {
		this.yes_copies = yes_copies;
	}

	public String getIs_day() {
		return is_day;
	}

	public void setIs_day(String is_day) {
		this.is_day = is_day;
	}

	public double getAccount() {
		return account;
	}

	public void setAccount(double account) {
		this.account = account;
	}

	public double getAccount_wait() {
		return account_wait;
	}

	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getRepay_date() {
		return repay_date;
	}

	public void setRepay_date(long repay_date) {
		this.repay_date = repay_date;
	}

	public String getRepayment_source() {
		return repayment_source;
	}

	public void setRepayment_source(String repayment_source) {
		this.repayment_source = repayment_source;
	}

	public String getRisk_ctrl_mechanism() {
		return risk_ctrl_mechanism;
	}

	public void setRisk_ctrl_mechanism(String risk_ctrl_mechanism) {
		this.risk_ctrl_mechanism = risk_ctrl_mechanism;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public int getTender_times() {
		return tender_times;
	}

	public void setTender_times(int tender_times) {
		this.tender_times = tender_times;
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getLowest_account() {
		return lowest_account;
	}

	public void setLowest_account(double lowest_account) {
		this.lowest_account = lowest_account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getScales() {
		return scales;
	}

	public void setScales(double scales) {
		this.scales = scales;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(String time_limit) {
		this.time_limit = time_limit;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public String getBorrow_time_type() {
		return borrow_time_type;
	}

	public void setBorrow_time_type(String borrow_time_type) {
		this.borrow_time_type = borrow_time_type;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	
}
