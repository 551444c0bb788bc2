package com.elsaria.mobilehosp.pay.common;

/** Settings of the pay request layer. */
public class Configure {

	/**
	 * Class name of the IRequestService implementation that IRequestService.getInstance loads.
	 * The tree has none, so it is empty and getInstance reports ClassNotFoundException.
	 */
	public static String httpsRequestClassName = "";
}
