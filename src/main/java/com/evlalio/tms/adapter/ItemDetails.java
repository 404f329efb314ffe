/*
 * Holds one goal's text for the list adapters.
 */
package com.evlalio.tms.adapter;

public class ItemDetails {

	private String Goal;

	public String getGoal() {
		return Goal;
	}

	public void setGoal(String goal) {
		Goal = goal;
	}

}
