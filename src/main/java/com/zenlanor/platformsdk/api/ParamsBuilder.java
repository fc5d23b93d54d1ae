package com.zenlanor.platformsdk.api;

/**
 * The request parameters of the account calls (see {@link ApiParams}).
 */
public class ParamsBuilder extends ApiParams {
}
