/*
 * Hands the given ApiRequest to the inherited initApi as soon as the binder is constructed.
 */
package app.api.binding;

import app.api.contract.ApiRequest;
import app.base.ApiPresenter;

public class ApiRequestBinder extends ApiPresenter {

    public ApiRequestBinder(ApiRequest request) {
        initApi(request);
    }
}
