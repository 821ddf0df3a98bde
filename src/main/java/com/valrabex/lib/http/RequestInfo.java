/*
 * Pairs request parameters with the class the response is expected to map to, with no behaviour of
 * its own.
 */
package com.valrabex.lib.http;

import com.rentalor.http.params.HttpParams;

public class RequestInfo {
    public HttpParams request;
    public Class<?> responseClass;

    public RequestInfo(HttpParams request, Class<?> responseClass) {
        this.request = request;
        this.responseClass = responseClass;
    }
}
