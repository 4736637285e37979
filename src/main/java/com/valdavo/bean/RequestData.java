/*
 * Request payload pairing the shared ReqBody singleton with a fresh list of states. The second
 * constructor copies the given states, so later changes to the caller's list are not seen, and a
 * null list throws NullPointerException.
 */
package com.valdavo.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * V1 request payload: the body and the ad states to report.
 */
public class RequestData {
    public ReqBody reqBody;
    public List<AdState> adState = new ArrayList<>();

    public RequestData(Context context) {
        this.reqBody = ReqBody.getInstance(context);
    }

    public RequestData(Context context, List<AdState> adStates) {
        this.reqBody = ReqBody.getInstance(context);
        this.adState.addAll(adStates);
    }
}
