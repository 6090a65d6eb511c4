package com.fentazo.auctions.svc.node;

/**
 * The outgoing "register" message; its payload is an RTRegister.
 */
public class RTRegisterMessage extends RTMessage {

    private String type = "register";
    private RTRegister message;

    public void setMessage(RTRegister message) {
        this.message = message;
    }
}
