/*
 * Base for user jobs: it hands subclasses the API service, object cache and user controller taken
 * from the application instance, gives them no-op job hooks, and turns off retries. Its helpers
 * store login credentials and the returned token, and reload the current customer's details into
 * both the object cache and the user controller. The two refresh methods differ only in the API
 * call they make.
 */
package com.fentazo.auctions.svc.job.user;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuthObject;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.CustomerDetailResponse;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.ObjectCacheWrapper;
import com.path.android.jobqueue.Params;

import java.io.IOException;

public class BaseUserJob extends BaseJob {

    public AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    public ObjectCacheWrapper objectCacheMgr = BaseApplication.getAppInstance().getObjectCacheManager();
    public UserController userController = BaseApplication.getAppInstance().getUserController();

    public BaseUserJob(Params params) {
        super(params);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    public void onAdded() {

    }

    /**
     * Credentials are saved before the token, so a null authInfo throws only after the user name
     * and password are already stored.
     */
    public void saveUserAuthInfo(final AuthObject authInfo, final String userName, final String password) {
        // Save user credentials
        AuthController.getInstance().saveCredentials(userName, password);
        // Save auth info that server returned
        AuthController.getInstance().setAuthToken(authInfo.getAccessToken(), authInfo.getExpiresIn());
    }

    /**
     * Returns null without a request when the user is not registered, and also when the API
     * returns a null response.
     */
    public CustomerDetailRecord refreshUserData() throws IOException {
        if (AuthController.getInstance().isRegistered()) {
            userController.userRefreshInProgress = true;
            CustomerDetailResponse response = null;
            try {
                response = apiService.getCurrentUserInfo();
            } finally {
                if (response == null) {
                    userController.userRefreshInProgress = false;
                }
            }
            if (response != null) {
                CustomerDetailRecord customerDetails = response.response;
                objectCacheMgr.put(CustomerDetailRecord.CACHE_TAG, customerDetails);
                userController.userRefreshInProgress = false;
                // Registration is checked again after the network call, so fetched details are
                // cached but not attached to the controller if the user stopped being registered
                // meanwhile.
                if (AuthController.getInstance().isRegistered()) {
                    userController.customerDetails = customerDetails;
                }
                return customerDetails;
            }
        }
        return null;
    }

    /**
     * Same steps as refreshUserData but through the sync variant of the user info call, which can
     * also throw ServerException.
     */
    public CustomerDetailRecord refreshUserDataWithSync() throws ServerException, IOException {
        if (AuthController.getInstance().isRegistered()) {
            userController.userRefreshInProgress = true;
            CustomerDetailResponse response = null;
            try {
                response = apiService.getCurrentUserInfoWithSync();
            } finally {
                if (response == null) {
                    userController.userRefreshInProgress = false;
                }
            }
            if (response != null) {
                CustomerDetailRecord customerDetails = response.response;
                objectCacheMgr.put(CustomerDetailRecord.CACHE_TAG, customerDetails);
                userController.userRefreshInProgress = false;
                if (AuthController.getInstance().isRegistered()) {
                    userController.customerDetails = customerDetails;
                }
                return customerDetails;
            }
        }
        return null;
    }

}
