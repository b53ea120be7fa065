package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's RequestType: the kind of service asked of the factory.
 */
public enum RequestType {
	SOCIAL
}
