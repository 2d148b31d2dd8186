// Stand-in for the game's native side: every native call that the shadows receive, with its arguments, in order;
// each is printed as it comes.
package com.priretec.lib.Native;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeCalls
{
	public static final List<String> calls = new ArrayList<>();

	static void record(String name, Object... args)
	{
		String call = name + Arrays.deepToString(args);
		System.out.println("native side received " + call);
		calls.add(call);
	}
}
