package com.zenlanor.platformsdk.api;

/**
 * The request parameters of the login and session calls (see {@link ApiParams}).
 */
public class RequestParamsFactory extends ApiParams {
}
