package com.zenlanor.platformsdk.util;

/**
 * Owner of the SDK's TLS checks (TrustAllHostnameVerifier, TrustAllTrustManager).
 */
final class HttpsHelper {
}
