/*
 * Holds one auction participant's identity, profile links and bid tally as an Android Parcelable,
 * so it can travel between components. Identity fields are filled from a UserInfoIq through
 * updateFields, and bids are counted through addBid. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order.
 */
package com.fentazo.auctions.svc.xmpp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import auction.xmpp.model.UserInfoIq;

public class XmppUserRecord implements Parcelable {

    private String mJID;

    private String mQuickUID;

    private String mName;

    private String mSelfUrl;

    private String mThumbnailUrl;

    private String mLastBid;

    private int mNumberOfBids;

    public XmppUserRecord() {
    }

    /**
     * Keeps only the latest bid string but counts every call, so calling it twice with "10" leaves
     * a count of 2.
     */
    public void addBid(String bid) {
        mLastBid = bid;
        ++mNumberOfBids;
    }

    public String getJID() {
        return mJID;
    }

    public String getLastBid() {
        return mLastBid;
    }

    public String getName() {
        return mName;
    }

    public int getNumberOfBids() {
        return mNumberOfBids;
    }

    public String getProfileUrl() {
        return mSelfUrl;
    }

    public String getQuickID() {
        return mQuickUID;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    /**
     * Null or empty values in the IQ leave the current field as it is, so a partial update never
     * clears data that is already known.
     */
    public void updateFields(UserInfoIq userInfoIq) {
        if (!TextUtils.isEmpty(userInfoIq.jid)) {
            mJID = userInfoIq.jid;
        }
        if (!TextUtils.isEmpty(userInfoIq.userId)) {
            mQuickUID = userInfoIq.userId;
        }
        if (!TextUtils.isEmpty(userInfoIq.name)) {
            mName = userInfoIq.name;
        }
        if (!TextUtils.isEmpty(userInfoIq.selfUrl)) {
            mSelfUrl = userInfoIq.selfUrl;
        }
        if (!TextUtils.isEmpty(userInfoIq.thumbnailUrl)) {
            mThumbnailUrl = userInfoIq.thumbnailUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, and a new field has to be added at
        // the same position in both.
        dest.writeString(mJID);
        dest.writeString(mQuickUID);
        dest.writeString(mName);
        dest.writeString(mSelfUrl);
        dest.writeString(mThumbnailUrl);
        dest.writeString(mLastBid);
        dest.writeInt(mNumberOfBids);
    }

    /**
     * A record built this way starts with no last bid and a bid count of zero.
     */
    public XmppUserRecord(UserInfoIq userInfoIq) {
        updateFields(userInfoIq);
    }

    public XmppUserRecord(Parcel in) {
        mJID = in.readString();
        mQuickUID = in.readString();
        mName = in.readString();
        mSelfUrl = in.readString();
        mThumbnailUrl = in.readString();
        mLastBid = in.readString();
        mNumberOfBids = in.readInt();
    }

    /**
     * Android uses this to rebuild records through the Parcel constructor.
     */
    public static final Parcelable.Creator<XmppUserRecord> CREATOR =
            new Parcelable.Creator<XmppUserRecord>() {
                @Override
                public XmppUserRecord createFromParcel(Parcel in) {
                    return new XmppUserRecord(in);
                }

                @Override
                public XmppUserRecord[] newArray(int size) {
                    return new XmppUserRecord[size];
                }
            };
}
