package com.didi.common.map.adapter.googlemapadapter;

public final class R {
	public static final class raw {
		public static final int map_style=0x7f110010;

		private raw() {}
	}
	public static final class string {
		public static final int google_style_json=0x7f12079a;

		private string() {}
	}
}
