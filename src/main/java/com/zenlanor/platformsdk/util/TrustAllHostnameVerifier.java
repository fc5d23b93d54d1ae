/*
 * Checks hostnames by passing every call to the platform's default HttpsURLConnection hostname
 * verifier, so its answers match the standard HTTPS hostname check.
 */
package com.zenlanor.platformsdk.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {
	
	final HttpsHelper owner;
	
	TrustAllHostnameVerifier(HttpsHelper owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean verify(String hostname, SSLSession session) {
		// delegate to the platform's standard hostname check
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
