package app.bbdevice.ota;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Posts the OTA requests (JSON bodies) to the firmware update server.
 */
public class OtaServerClient {
    public static String serverUrl = "http://127.0.0.1/ota/";
    public static String vendorId = "";
    public static String vendorSecret = "";
    public static String appId = "";
    public static String appSecret = "";

    /**
     * Sends body as JSON to url and returns the answer's body, or null when the request fails.
     * requestType numbers the request for the answer's handler.
     */
    public String sendRequest(String url, JSONObject body, int requestType) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new TlsSocketFactory());
            }
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
