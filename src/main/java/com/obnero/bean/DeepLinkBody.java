/*
 * Parses a JSON response into a return code and an optional DownApkBean built from its dstlink and
 * clickid fields.
 */
package com.obnero.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkBody {
    /**
     * ret keeps its default of 1 when the input is empty, has no "ret" key, or fails to parse.
     */
    public int ret = 1;
    public DownApkBean data;
    public DeepLinkBody(String jsonString){
        if(TextUtils.isEmpty(jsonString)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            if(jsonObject.has("ret")){
                ret = jsonObject.optInt("ret");
            }
            if(jsonObject.has("data")){
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // "data" may be null or not an object
                if(dataObject == null){
                    return;
                }
                String dstLink = null;
                if(dataObject.has("dstlink")){
                    dstLink = dataObject.optString("dstlink");
                }
                String clickID = null;
                if(dataObject.has("clickid")){
                    clickID = dataObject.optString("clickid");
                }

                // A DownApkBean is made only for a non-empty dstlink, so otherwise data stays
                // null; for {"ret":0,"data":{"dstlink":"x"}}, ret becomes 0 and data gets dstlink
                // "x" with a null clickid.
                if(!TextUtils.isEmpty(dstLink)) {
                    data = new DownApkBean(dstLink, clickID);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
