/*
 * SSLSocketFactory that wraps a default TLS socket factory and, on each socket it creates, limits
 * the enabled protocols to TLS 1.2, 1.1 and 1.0, then requests the session before returning the
 * socket. The constructor builds the delegate from an SSLContext, and the two cipher-suite queries
 * pass straight through to it. All six createSocket overloads repeat the same steps, so a change
 * to the protocol list has to be made in every one of them.
 */
package app.bbdevice.ota;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext ctx = SSLContext.getInstance("TLS");
        // Passing null for both the key and trust managers makes the context use the installed
        // defaults; the SecureRandom supplies randomness for the handshakes.
        ctx.init(null, null, new SecureRandom());
        this.delegate = ctx.getSocketFactory();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // For this layered form, s is an existing connected socket, and autoClose decides whether
        // closing the TLS socket also closes s.
        SSLSocket ssl = (SSLSocket) this.delegate.createSocket(s, host, port, autoClose);
        // The protocols are set before getSession below starts the first handshake, so that
        // handshake can only negotiate one of these three.
        ssl.setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.1", "TLSv1"});
        // getSession starts the handshake if it has not run yet and blocks until it finishes, so
        // the caller gets a socket that has already negotiated.
        SSLSession sslSession = ssl.getSession();
        sslSession.getProtocol();
        sslSession.getCipherSuite();
        return ssl;
    }

    @Override // java.net.SocketFactory
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        SSLSocket ssl = (SSLSocket) this.delegate.createSocket(host, port);
        ssl.setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.1", "TLSv1"});
        SSLSession sslSession = ssl.getSession();
        sslSession.getProtocol();
        sslSession.getCipherSuite();
        return ssl;
    }

    @Override // java.net.SocketFactory
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // Same steps as the host-name overload; the address is already resolved, so no name lookup
        // is involved.
        SSLSocket ssl = (SSLSocket) this.delegate.createSocket(host, port);
        ssl.setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.1", "TLSv1"});
        SSLSession sslSession = ssl.getSession();
        sslSession.getProtocol();
        sslSession.getCipherSuite();
        return ssl;
    }

    @Override // java.net.SocketFactory
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        // localHost and localPort fix the local end of the connection before the handshake runs.
        SSLSocket ssl = (SSLSocket) this.delegate.createSocket(host, port, localHost, localPort);
        ssl.setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.1", "TLSv1"});
        SSLSession sslSession = ssl.getSession();
        sslSession.getProtocol();
        sslSession.getCipherSuite();
        return ssl;
    }

    @Override // java.net.SocketFactory
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        // Same steps as the other overloads, with both ends given as addresses.
        SSLSocket ssl = (SSLSocket) this.delegate.createSocket(address, port, localAddress, localPort);
        ssl.setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.1", "TLSv1"});
        SSLSession sslSession = ssl.getSession();
        sslSession.getProtocol();
        sslSession.getCipherSuite();
        return ssl;
    }

    @Override // java.net.SocketFactory
    public Socket createSocket() throws IOException {
        // This overload gives an unconnected socket that the caller must connect; the protocol
        // limit set here still applies to its later handshake.
        SSLSocket ssl = (SSLSocket) this.delegate.createSocket();
        ssl.setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.1", "TLSv1"});
        SSLSession sslSession = ssl.getSession();
        sslSession.getProtocol();
        sslSession.getCipherSuite();
        return ssl;
    }
}
