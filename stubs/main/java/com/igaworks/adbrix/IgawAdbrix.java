// Stand-in for IgaWorks' Adbrix: keeps each event that the calls send, in order.
package com.igaworks.adbrix;

import java.util.ArrayList;
import java.util.List;

public class IgawAdbrix
{
	public static final List<String> events = new ArrayList<>();

	public static void firstTimeExperience(String actionName)
	{
		events.add("firstTimeExperience " + actionName);
	}

	public static void retention(String actionName)
	{
		events.add("retention " + actionName);
	}

	public static void retention(String actionName, String parameter)
	{
		events.add("retention " + actionName + " " + parameter);
	}
}
