/*
 * Binder that gives a bound client the ServiceUpdate instance passed to its constructor, so the
 * client can call it directly.
 */
package com.game.motionelf.update;

import android.os.Binder;

public class ServiceBinder extends Binder {
	final ServiceUpdate service;

	public ServiceBinder(ServiceUpdate service) {
		this.service = service;
	}

	public ServiceUpdate getService(){
		return this.service;
	}
}
