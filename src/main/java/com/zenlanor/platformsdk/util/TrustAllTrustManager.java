/*
 * Validates certificate chains by passing each check to the system default X509 trust manager,
 * which platformTrustManager builds again from a TrustManagerFactory on every call. If that build
 * fails, checkClientTrusted and checkServerTrusted throw CertificateException, so the chain is
 * rejected.
 */
package com.zenlanor.platformsdk.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllTrustManager implements X509TrustManager {
	
	final HttpsHelper owner;
	
	TrustAllTrustManager(HttpsHelper owner) {
		this.owner = owner;
	}
	
	// the system's default trust manager, backed by the installed CA certificates
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore makes the factory use the platform's installed CA
			// certificates.
			factory.init((KeyStore) null);
			// Returns the first X509TrustManager among the factory's managers. If there is none,
			// the method throws after the loop.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Wraps algorithm or key store errors so that callers only see CertificateException.
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}
	
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		platformTrustManager().checkClientTrusted(chain, authType);
	}
	
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		platformTrustManager().checkServerTrusted(chain, authType);
	}
	
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		try {
			return platformTrustManager().getAcceptedIssuers();
		} catch (CertificateException e) {
			// getAcceptedIssuers cannot throw a checked exception, so a build failure returns an
			// empty array instead.
			return new X509Certificate[0];
		}
	}
}
