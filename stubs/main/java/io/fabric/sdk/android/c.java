// Stand-in for Fabric's set-up, under the obfuscated names that the code calls: the builder c.a collects the kits
// and c.a(c) registers them, so that each kit can be found again.
package io.fabric.sdk.android;

import android.content.Context;

public class c
{
	private static c registered;
	private final Object[] kits;

	private c(Object[] kits)
	{
		this.kits = kits;
	}

	public static c a(c fabric)
	{
		registered = fabric;
		return fabric;
	}

	public static <T> T kit(Class<T> type)
	{
		for(Object kit : registered == null ? new Object[0] : registered.kits)
		{
			if(type.isInstance(kit)) return type.cast(kit);
		}
		return null;
	}

	public static class a
	{
		private Object[] kits = {};

		public a(Context context)
		{
		}

		public a a(Object... kits)
		{
			this.kits = kits;
			return this;
		}

		public a a(boolean debuggable)
		{
			return this;
		}

		public c a()
		{
			return new c(kits);
		}
	}
}
