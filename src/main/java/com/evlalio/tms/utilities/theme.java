/*
 * Wraps a name in bold HTML font markup, choosing one of four fixed colours by id.
 */
package com.evlalio.tms.utilities;

public class theme {						
	public static String setColorCode(int id, String _goalName){
		String color = null;
		switch (id) {
	    case 1:
	        {color = "<b><font color='#DBA901'>"+_goalName+"</font></b>";
	    	break;}
	    case 2:
	        {color = "<b><font color='#01DF74'>"+_goalName+"</font></b>";
	        	break;}
	    case 3:
        {color = "<b><font color='#DF7401'>"+_goalName+"</font></b>";
        	break;}
	    case 4:
        {color = "<b><font color='#04B4AE'>"+_goalName+"</font></b>";
        	break;}
	    // Any other id, such as 0 or 5, keeps color null, so null is returned instead of the name.
	    default : 
	    	
	    	
	}
		return color;	
		
	}
}
