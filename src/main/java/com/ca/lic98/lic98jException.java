/*
 * Holds an integer detail code and renders it as lic98jException[code].
 */
package com.ca.lic98;

public class lic98jException extends Exception {

	public String toString()
	{
		return "lic98jException[" + detail + "]";
	}

	lic98jException( int detail_arg )
	{
		this.detail = detail_arg;
	}
	private int detail;
}
