/*
 * Pairs a title and minimum value with a package-private show flag, all set by the constructor.
 */
package com.zalvero.yourchoicehorror;

public class ScoreBoard2 {

	public String title;
	public int minValue;
	boolean show;
	
	public ScoreBoard2(String t, int m, boolean s){
		title = t;
	    minValue = m;
        show = s;
	}

}
