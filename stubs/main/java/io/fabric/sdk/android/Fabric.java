// Stand-in for Fabric's set-up: the builder collects the kits and with() registers them, so that each kit can be
// found again.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric
{
	private static Fabric registered;
	private final Object[] kits;

	private Fabric(Object[] kits)
	{
		this.kits = kits;
	}

	public static Fabric with(Fabric fabric)
	{
		registered = fabric;
		return fabric;
	}

	public static <T> T getKit(Class<T> type)
	{
		for(Object kit : registered == null ? new Object[0] : registered.kits)
		{
			if(type.isInstance(kit)) return type.cast(kit);
		}
		return null;
	}

	public static class Builder
	{
		private Object[] kits = {};

		public Builder(Context context)
		{
		}

		public Builder kits(Object... kits)
		{
			this.kits = kits;
			return this;
		}

		public Builder debuggable(boolean debuggable)
		{
			return this;
		}

		public Fabric build()
		{
			return new Fabric(kits);
		}
	}
}
