/*
 * An abstract HTTPS POST sender whose concrete class is picked at run time from the class name
 * held in Configure.
 */
package com.elsaria.mobilehosp.pay.comm;

import com.elsaria.mobilehosp.pay.common.Configure;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public abstract class IRequestService {
	
	public abstract Object sendPost(String url,Map<String,String> paramMap) throws IOException, KeyManagementException, NoSuchAlgorithmException;

	public static IRequestService getInstance() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		// The named class needs a public no-argument constructor and must extend this class, or
		// instantiation or the cast fails.
		return (IRequestService)Class.forName(Configure.httpsRequestClassName).newInstance();
	}
    
}
