/*
 * Holds three identity-provider settings, a client id, a domain and a connection name, and moves
 * them through a Parcel. writeToParcel writes them in the same order the Parcel constructor reads
 * them back.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class Auth0Entry implements Parcelable {
    private String client_id;
    private String domain;
    private String connection;

    /**
     * The only constructor reads from a Parcel; the setters can overwrite values afterwards.
     */
    public Auth0Entry(Parcel in) {
        client_id = in.readString();
        domain = in.readString();
        connection = in.readString();
    }

    public String getAuth0ClientId() {
        return client_id;
    }

    public String getAuth0Connection() {
        return connection;
    }

    public String getAuth0Domain() {
        return domain;
    }

    public void setAuth0ClientId(String clientId) {
        this.client_id = clientId;
    }

    public void setAuth0Connection(String connection) {
        this.connection = connection;
    }

    public void setAuth0Domain(String domain) {
        this.domain = domain;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, client id then domain then connection, must match the constructor's reads.
        dest.writeString(client_id);
        dest.writeString(domain);
        dest.writeString(connection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so the platform can rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Auth0Entry> CREATOR = new Parcelable.Creator<Auth0Entry>() {
        public Auth0Entry createFromParcel(Parcel in) {
            return new Auth0Entry(in);
        }

        public Auth0Entry[] newArray(int size) {
            return new Auth0Entry[size];
        }
    };
}
