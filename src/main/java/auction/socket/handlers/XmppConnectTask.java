/*
 * Builds the service's XMPP connection on the first run and then asks the service to connect.
 * Later runs reuse the existing connection object.
 */
package auction.socket.handlers;

import com.fentazo.auctions.svc.XmppService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;

public class XmppConnectTask implements Runnable {

    public final XmppService service;

    public XmppConnectTask(XmppService service) {
        this.service = service;
    }

    public void run() {
        if (service.connection == null) {
            // Port 5222 is the standard XMPP client port, and serverUrl serves as both the host
            // and the service name.
            ConnectionConfiguration config = new ConnectionConfiguration(service.serverUrl,  5222, service.serverUrl);
            config.setDebuggerEnabled(true);
            config.setSASLAuthenticationEnabled(true);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            // This call is static, so registering SASL PLAIN at preference index 0 applies to
            // every connection in the process.
            SASLAuthentication.supportSASLMechanism("PLAIN", 0);
            service.connection = new XMPPConnection(config);
        }

        service.connectToServer();
    }

}
