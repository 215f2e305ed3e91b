/*
 * Keeps one AxStartApp instance, created on the first initialize call; the constructor ignores its
 * context.
 */
package com.tallanor.advertising;

import android.content.Context;

public class AxStartApp  {

	
	private static AxStartApp sInstance = null;
	public static void initialize(Context context){
		if(sInstance == null){
			sInstance = new AxStartApp(context);
		}	
	}
	
	public AxStartApp(Context context){
	}
	
}
