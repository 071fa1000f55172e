// Stand-in for the analytics hit builders (not served here): a builder makes a hit's fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class HitBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		/**
		 * Fields are stored under plain keys such as "category" in this stub, while the real
		 * builders use Measurement Protocol keys such as "&ec".
		 */
		private HitBuilder set(String field, Object value) {
			hit.put(field, String.valueOf(value));
			return this;
		}

		public HitBuilder setCategory(String category) {
			return set("category", category);
		}

		public HitBuilder setAction(String action) {
			return set("action", action);
		}

		public HitBuilder setLabel(String label) {
			return set("label", label);
		}

		public HitBuilder setValue(long value) {
			return set("value", value);
		}

		public HitBuilder setVariable(String variable) {
			return set("variable", variable);
		}

		public Map<String, String> build() {
			return hit;
		}
	}

	public static class AppViewBuilder extends HitBuilder {
	}

	public static class EventBuilder extends HitBuilder {
	}

	public static class TimingBuilder extends HitBuilder {
	}
}
