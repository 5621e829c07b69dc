/*
 * A Volley string request that takes its form parameters from a DataReporter.
 */
package com.android.motionelf;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

class ParamsRequest extends StringRequest {

	final DataReporter request;

	ParamsRequest(DataReporter request, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.request = request;
	}

	/**
	 * Reads the reporter's params field at call time, so changes made after construction still
	 * reach the encoded body.
	 */
	@Override
	protected Map<String, String> getParams() {
		return request.params;
	}
}
