/*
 * Holds one repayment summary as a mutable bean and renders all seven fields in toString for
 * logging.
 */
package com.rd.app.bean.r;

public class RReturnContentBean  {

/**
 * Declared apart from the other fields but included in toString like them.
 */
private double 		rmoney;

public double getRmoney() {
	return rmoney;
}
public void setRmoney(double rmoney) {
	this.rmoney = rmoney;
}
private String  time_next ;	//下个还款时间,
private String  nper ;			//待还分期
private String  back_per ;		//待还本息
private double back_balance ;	//还款金额,
private String per ;		//本期待还
private String time_back ;		//还款时间

public String getTime_next() {
	return time_next;
}
public void setTime_next(String time_next) {
	this.time_next = time_next;
}
public String getNper() {
	return nper;
}
public void setNper(String nper) {
	this.nper = nper;
}
public String getBack_per() {
	return back_per;
}
public void setBack_per(String back_per) {
	this.back_per = back_per;
}
public double getBack_balance() {
	return back_balance;
}
public void setBack_balance(double back_balance) {
	this.back_balance = back_balance;
}
public String getPer() {
	return per;
}
public void setPer(String per) {
	this.per = per;
}
public String getTime_back() {
	return time_back;
}
public void setTime_back(String time_back) {
	this.time_back = time_back;
}

@Override
public String toString() {
	// Built by string concatenation, so unset Strings print as null and doubles use
	// Double.toString; for example, a back_balance of 1500 prints as back_balance=1500.0. The
	// prefix is the literal RReturnContent rather than the class name.
	return "RReturnContent [rmoney=" + rmoney + ", time_next=" + time_next
			+ ", nper=" + nper + ", back_per=" + back_per
			+ ", back_balance=" + back_balance + ", per=" + per
			+ ", time_back=" + time_back + "]";
}


}
