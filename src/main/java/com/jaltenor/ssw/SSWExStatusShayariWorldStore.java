/*
 * Wraps the default SharedPreferences to keep two ad-ordering flags, isBannerFirst and
 * isInterFirst. Both default to true until first written. getInstance gives a lazily created
 * shared instance, but any instance built on the same app's default preferences sees the same
 * values. The setters commit synchronously.
 */
package com.jaltenor.ssw;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SSWExStatusShayariWorldStore
{
    public static SSWExStatusShayariWorldStore store;

    private SharedPreferences pref;
	private String PRE_isBannerFirst = "isBannerFirst";
	private String PRE_isInterFirst = "isInterFirst";


	public SSWExStatusShayariWorldStore(Context context) {
		pref = PreferenceManager.getDefaultSharedPreferences(context);

	}

	public static SSWExStatusShayariWorldStore getInstance(Context context) {
		if (store == null) {
			store = new SSWExStatusShayariWorldStore(context);

		}
		return store;
	}

	public boolean getPRE_isBannerFirst()
	{
		return pref.getBoolean(PRE_isBannerFirst, true);
	}

	public void setPRE_isBannerFirst(Boolean value)
	{
		pref.edit().putBoolean(PRE_isBannerFirst, value).commit();
	}

	public boolean getPRE_isInterFirst()
	{
		return pref.getBoolean(PRE_isInterFirst, true);
	}

	public void setPRE_isInterFirst(Boolean value)
	{
		pref.edit().putBoolean(PRE_isInterFirst, value).commit();
	}


}
