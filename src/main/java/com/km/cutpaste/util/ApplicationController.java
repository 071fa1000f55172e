/*
 * Keeps one analytics tracker for the whole app; it is created on first request, and the method is
 * synchronized so concurrent callers share the same instance.
 */
package com.km.cutpaste.util;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

public class ApplicationController extends Application {
	private Tracker tracker;

	public synchronized Tracker getTracker() {
		if (tracker == null)
			tracker = new Tracker();
		return tracker;
	}
}
