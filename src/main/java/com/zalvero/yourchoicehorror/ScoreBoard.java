/*
 * Holds a title paired with a minimum value, both set by the constructor.
 */
package com.zalvero.yourchoicehorror;

public class ScoreBoard {

	public String title;
	public int minValue;
	
	public ScoreBoard(String t, int m){
		title = t;
	    minValue = m;
	}

}
