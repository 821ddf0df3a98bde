/*
 * Holds a sign-in response as a Result: user id, credits and total credits, today and dateline, a
 * last number, a list of days, before and after messages, two background values, a content string
 * and a repair flag. Every value except days and is_repair is a string, and each accessor stores
 * or returns the field directly, so the days list is shared with the caller and unset values stay
 * null.
 */
package com.valrabex.zhekoudaquan.bean;

import com.valrabex.zhekoudaquan.bean.common.Result;

import java.util.List;

public class SignIn extends Result {
	private String user_id;
	/**
	 * The credit values are strings, so any arithmetic needs parsing and must handle null or
	 * non-numeric text.
	 */
	private String credits;
	private String total_credits;
	private String today;
	private String dateline;
	private String last_number;
	private List<String> days;
	private String before_msg;
	private String after_msg;
	private String signin_bg_1;
	private String signin_bg_2;
	private String signin_cont;

	/**
	 * is_repair defaults to false and is read through getIs_repair rather than an is-prefixed
	 * method.
	 */
	private boolean is_repair;
	

	public String getAfter_msg() {
		return after_msg;
	}

	public String getBefore_msg() {
		return before_msg;
	}

	public String getCredits() {
		return credits;
	}

	public String getDateline() {
		return dateline;
	}

	public List<String> getDays() {
		return days;
	}

	public boolean getIs_repair() {
		return is_repair;
	}

	public String getLast_number() {
		return last_number;
	}

	public String getSignin_bg_1() {
		return signin_bg_1;
	}

	public String getSignin_bg_2() {
		return signin_bg_2;
	}

	public String getSignin_cont() {
		return signin_cont;
	}

	public String getToday() {
		return today;
	}

	public String getTotal_credits() {
		return total_credits;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAfter_msg(String after_msg) {
		this.after_msg = after_msg;
	}

	public void setBefore_msg(String before_msg) {
		this.before_msg = before_msg;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setDays(List<String> days) {
		this.days = days;
	}

	public void setIs_repair(boolean is_repair) {
		this.is_repair = is_repair;
	}

	public void setLast_number(String last_number) {
		this.last_number = last_number;
	}

	public void setSignin_bg_1(String signin_bg_1) {
		this.signin_bg_1 = signin_bg_1;
	}

	public void setSignin_bg_2(String signin_bg_2) {
		this.signin_bg_2 = signin_bg_2;
	}

	public void setSignin_cont(String signin_cont) {
		this.signin_cont = signin_cont;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public void setTotal_credits(String total_credits) {
		this.total_credits = total_credits;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
