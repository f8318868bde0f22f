package com.quatelin.utils.network;

import retrofit2.Response;

/**
 * Outcome of a REST call made on the caller's behalf.
 */
public abstract class RestCallback {

    /**
     * The call answered successfully.
     */
    public abstract void onSuccess(Response<?> response);

    /**
     * The call failed.
     *
     * @param errorCode HTTP status, or a caller-defined code when there was no answer
     */
    public abstract void onFailure(Integer errorCode);
}
