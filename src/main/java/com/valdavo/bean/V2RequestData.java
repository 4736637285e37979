/*
 * Holds one request payload: a ReqBody plus a list of V2AdState entries. Constructors that take a
 * Context fetch the body from ReqBody.getInstance(context).
 */
package com.valdavo.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class V2RequestData {
    public ReqBody reqBody;
    public List<V2AdState> adState = new ArrayList<>();

    public V2RequestData() {
    }

    /**
     * Leaves reqBody null and replaces the default list with a new one holding just this state.
     */
    public V2RequestData(V2AdState adState) {
        this.adState = new ArrayList<>();
        this.adState.add(adState);
    }

    public V2RequestData(ReqBody reqBody) {
        this.reqBody = reqBody;
    }

    public V2RequestData(Context context) {
        this.reqBody = ReqBody.getInstance(context);
    }

    public V2RequestData(Context context, V2AdState v2AdState) {
        this.reqBody = ReqBody.getInstance(context);
        this.adState = new ArrayList<>();
        adState.add(v2AdState);
    }

    /**
     * Copies the states into this object's own list, so later changes to adStates are not seen
     * here. A null list makes addAll throw NullPointerException.
     */
    public V2RequestData(Context context, List<V2AdState> adStates) {
        this.reqBody = ReqBody.getInstance(context);
        this.adState.clear();
        this.adState.addAll(adStates);
    }

    public List<V2AdState> getAdStateList() {
        return adState;
    }

    /**
     * Keeps the caller's list itself, so getAdStateList returns that same object, or null if null
     * was given.
     */
    public void setAdStateList(List<V2AdState> adStateList) {
        this.adState = adStateList;
    }

    public ReqBody getReqBody() {
        return reqBody;
    }

    public void setReqBody(ReqBody reqBody) {
        this.reqBody = reqBody;
    }
}
