package com.fentazo.auctions.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.util.SparseArray;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.vysper.mina.TCPEndpoint;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** XmppService logs in to a local XMPP server (Vysper, TLS + SASL PLAIN) and a bid sent through it is accepted. */
@RunWith(RobolectricTestRunner.class)
public class XmppServiceTest {

    private static final String BID_NS = "http://xmpp.quickable.com/auctionv1/bid";

    private XMPPServer server;
    private ServiceController<XmppService> service;

    /** The auction side of the server: a bid set is answered with a RESULT carrying the accepted amount. */
    public static class BidModule extends DefaultModule {
        public String getName() { return "bid"; }
        public String getVersion() { return "1"; }

        @Override
        protected void addHandlerDictionaries(List<HandlerDictionary> dictionary) {
            dictionary.add(new NamespaceHandlerDictionary(BID_NS, new DefaultIQHandler() {
                @Override
                protected boolean verifyNamespace(Stanza stanza) {
                    return verifyInnerNamespace(stanza, BID_NS);
                }

                @Override
                protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
                    String amount = stanza.getFirstInnerElement().getInnerElementsNamed("amount").get(0).getInnerText().getText();
                    return StanzaBuilder.createIQStanza(null, stanza.getFrom(), IQStanzaType.RESULT, stanza.getID())
                            .startInnerElement("bid", BID_NS).startInnerElement("amount", BID_NS).addText(amount)
                            .endInnerElement().endInnerElement().build();
                }
            }));
        }
    }

    @Before
    public void startServer() throws Exception {
        File keystore = File.createTempFile("xmpp", ".jks");
        keystore.delete();
        keystore.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "xmpp", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-storetype", "JKS",
                "-keystore", keystore.getPath(), "-storepass", "secret1", "-keypass", "secret1").inheritIO().start();
        assertEquals(0, keytool.waitFor());

        MemoryStorageProviderRegistry storage = new MemoryStorageProviderRegistry();
        ((AccountManagement) storage.retrieve(AccountManagement.class))
                .addUser(EntityImpl.parseUnchecked("bidder@127.0.0.1"), "secret");
        server = new XMPPServer("127.0.0.1");
        server.setStorageProviderRegistry(storage);
        server.addEndpoint(new TCPEndpoint()); // port 5222, the one XmppConnectTask dials
        server.setTLSCertificateInfo(keystore, "secret1");
        server.start();
        server.addModule(new BidModule());
        System.setProperty(XmppService.SERVER_URL_PROPERTY, "127.0.0.1");
    }

    @After
    public void stop() {
        service.destroy();
        server.stop();
    }

    @Test
    public void logsInAndBidIsAccepted() throws Exception {
        // the client side, as a bound activity: messages from the service arrive on its own looper
        final SparseArray<LinkedBlockingQueue<Bundle>> received = new SparseArray<LinkedBlockingQueue<Bundle>>();
        for (int what : new int[] {1, 3, 102}) {
            received.put(what, new LinkedBlockingQueue<Bundle>());
        }
        HandlerThread clientThread = new HandlerThread("client");
        clientThread.start();
        Messenger client = new Messenger(new Handler(clientThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                LinkedBlockingQueue<Bundle> queue = received.get(msg.what);
                return queue != null && queue.add(msg.getData());
            }
        }));

        Messenger messenger = register("secret", client);

        Bundle connected = received.get(1).poll(20, TimeUnit.SECONDS);
        assertTrue(connected.getBoolean("com.fentazo.auctions.IsConnected"));
        assertTrue(connected.getString("com.fentazo.auctions.CurrentUserJID").startsWith("bidder@127.0.0.1"));

        // the answer to the login's user query (an error: this server keeps no user directory) has come
        // back, so it can't be taken for the bid's reply
        assertNotNull(received.get(102).poll(20, TimeUnit.SECONDS));

        messenger.send(Message.obtain(null, 3, "25"));
        Bundle bid = received.get(3).poll(20, TimeUnit.SECONDS);
        assertEquals("25", bid.getString("com.fentazo.auctions.CurrentBidPrice"));
        assertTrue(bid.getBoolean("com.fentazo.auctions.BidAccepted"));
    }

    /** Starts the service for the bidder with this password and registers the client with it. */
    private Messenger register(String password, Messenger client) throws Exception {
        Intent intent = new Intent().putExtra("u", "bidder").putExtra("p", password);
        service = Robolectric.buildService(XmppService.class, intent).create();
        Messenger messenger = new Messenger(service.get().onBind(intent));
        Message register = Message.obtain(null, 1);
        register.replyTo = client;
        messenger.send(register);
        return messenger;
    }

    @Test
    public void wrongPasswordIsReportedAsNotConnected() throws Exception {
        final LinkedBlockingQueue<Bundle> connected = new LinkedBlockingQueue<Bundle>();
        HandlerThread clientThread = new HandlerThread("client");
        clientThread.start();
        Messenger client = new Messenger(new Handler(clientThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return msg.what == 1 && connected.add(msg.getData());
            }
        }));

        register("wrong", client);

        // the login is refused: the client hears it is not connected, and why
        Bundle result = connected.poll(30, TimeUnit.SECONDS);
        assertFalse(result.getBoolean("com.fentazo.auctions.IsConnected"));
        assertNotNull(result.getSerializable("com.fentazo.auctions.Error"));
    }
}
