package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SocializeEntity: the share service's entity, named by its descriptor,
 * that a share result is reported for.
 */
public class SocializeEntity {

	private final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}

	@Override
	public String toString() {
		return descriptor;
	}
}
