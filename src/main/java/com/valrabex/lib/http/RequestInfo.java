package com.valrabex.lib.http;

import com.rentalor.http.params.RequestParams;

/**
 * Pairs request parameters with the class used to parse the response.
 */
public class RequestInfo {
    public RequestParams request;
    public Class<?> responseClass;

    public RequestInfo(RequestParams request, Class<?> responseClass) {
        this.request = request;
        this.responseClass = responseClass;
    }
}
