/*
 * Hands the given ApiResponse to the inherited initApi as soon as the binder is constructed.
 */
package app.api.binding;

import app.api.contract.ApiResponse;
import app.base.ApiPresenter;

public class ApiResponseBinder extends ApiPresenter {

    public ApiResponseBinder(ApiResponse response) {
        initApi(response);
    }
}
