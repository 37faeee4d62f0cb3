/*
 * Groups a stat's name, value, multiplier and show flag, all assigned once by the constructor.
 */
package com.zalvero.yourchoicehorror;

public class ScoringStat {

	String name;
	int value;
	int multiplier;
	boolean showStat;


	public ScoringStat(String n, int v, int m, boolean s){
		name = n;
	    value = v;
        multiplier = m;
        showStat = s;
	}
}
