package com.jalsalio.icheck_there.entity;

/**
 * 由五个字符串字段组成的通用记录。
 */
public class StudentRecord {
	/**
	 * Fields value1 to value5 are public and have no defaults, so each one stays null until it is
	 * assigned.
	 */
	public String value1 ;
	public String value2 ;
	public String value3 ;
	public String value4 ;
	public String value5 ;
}
