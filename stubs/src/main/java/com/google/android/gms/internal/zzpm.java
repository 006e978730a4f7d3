package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' native app-install ad interface.
 */
public interface zzpm extends IInterface {

	IObjectWrapper zzjn();

	String getHeadline();

	List getImages();

	String getBody();

	zzoy zzjm();

	String getCallToAction();

	double getStarRating();

	String getStore();

	String getPrice();

	Bundle getExtras();

	void destroy();

	zzku getVideoController();

	void performClick(Bundle extras);

	boolean recordImpression(Bundle extras);

	void reportTouchEvent(Bundle extras);

	zzou zzjs();

	IObjectWrapper zzjr();

	String getMediationAdapterClassName();

}
