/*
 * Builds a JSON login body from the vendor and app credentials held in static fields of
 * OtaServerClient and sends it to the server URL with "Login" appended, passing 0 as the last
 * argument of sendRequest.
 */
package app.bbdevice.ota;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtil;

public class LoginRequestTask implements Runnable {
    public final OtaServerClient client;

    public LoginRequestTask(OtaServerClient client) {
        this.client = client;
    }

    @Override // java.lang.Runnable
    public void run() {
        JSONObject body = new JSONObject();
        try {
            body.put("VendorID", OtaServerClient.vendorId);
            body.put("VendorSecret", OtaServerClient.vendorSecret);
            body.put("AppID", OtaServerClient.appId);
            body.put("AppSecret", OtaServerClient.appSecret);
        } catch (JSONException e) {
        }
        this.client.sendRequest(StringUtil.concat(new StringBuilder(), OtaServerClient.serverUrl, "Login"), body, 0);
    }
}
