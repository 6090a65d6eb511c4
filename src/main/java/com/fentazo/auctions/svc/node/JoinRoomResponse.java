/*
 * Wraps the server's join-room reply in one nested metadata object and exposes null-safe getters
 * over it. The reply can be sent through an Android Parcel. Only the nested object is written, and
 * it writes and reads its own fields in one fixed order. Each getter returns null, or false for
 * the bid flag, when the nested object is absent.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinRoomResponse extends GenericServerResponse implements Parcelable {

    /**
     * Holds the join-room payload: the web socket URL, user details, lot and auction ids, video
     * data, the auction summary and the off-increment bid flag.
     */
    public static class JoinRoomMetaData  implements Parcelable {
        public String ws_url;
        public CustomerDetailRecord user;
        public String lot_row_id;
        private AuctionSummaryEntry auction;
        public String auction_id;
        public boolean user_can_bid_off_increment;
        public VideoMetaData video;

        /**
         * Reads in exactly the order writeToParcel writes: ws_url, user, lot_row_id, auction_id,
         * video, flag byte, then auction. The auction is read last even though it is declared
         * earlier, and changing the order on either side breaks unparcelling.
         */
        public JoinRoomMetaData(Parcel in) {
            this.ws_url = in.readString();
            this.user = in.readParcelable(CustomerDetailRecord.class.getClassLoader());
            this.lot_row_id = in.readString();
            this.auction_id = in.readString();
            this.video = in.readParcelable(VideoMetaData.class.getClassLoader());
            // Only the byte 1 gives true; 0 or any other value gives false.
            this.user_can_bid_off_increment = in.readByte() == 1;
            this.auction = in.readParcelable(AuctionSummaryEntry.class.getClassLoader());

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ws_url);
            dest.writeParcelable(this.user, flags);
            dest.writeString(this.lot_row_id);
            dest.writeString(this.auction_id);
            dest.writeParcelable(this.video, flags);
            // Encodes true as 1 and false as 0, matching the check in the constructor.
            dest.writeByte((byte) (this.user_can_bid_off_increment ? 1 : 0));
            dest.writeParcelable(this.auction, flags);
        }

        public static final Creator<JoinRoomMetaData> CREATOR = new Creator<JoinRoomMetaData>() {
            @Override
            public JoinRoomMetaData createFromParcel(Parcel in) {
                return new JoinRoomMetaData(in);
            }

            @Override
            public JoinRoomMetaData[] newArray(int size) {
                return new JoinRoomMetaData[size];
            }
        };
    }

    /**
     * Can be null, for example when the parcel held a null object, so every accessor checks it
     * first.
     */
    private JoinRoomMetaData response;

    /**
     * An absent payload means the user cannot bid off increment.
     */
    public boolean canUserBidOffIncrement(){
        if(response != null){
            return response.user_can_bid_off_increment;
        }else{
            return false;
        }
    }

    public AuctionSummaryEntry getAuction(){
        return response != null ? response.auction : null;
    }

    public String getAuctionId() {
        return response != null ? response.auction_id : null;
    }

    public CustomerDetailRecord getUserDetails(){
        return response != null ? response.user : null;
    }

    public String getUserId() {
    	// Checks user as well, because the payload may exist without user details.
    	return response != null && response.user != null ? response.user.getId() : null;
    }

    public String getWebSocketUrl() {
        return response != null ? response.ws_url : null;
    }

    public VideoMetaData getVideoMetaData() {
        return response != null ? response.video : null;
    }

    /**
     * If there is no payload the detail is dropped without any error.
     */
    public void setUserDetails(CustomerDetailRecord detail) {
        if (response != null) {
            response.user = detail;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the nested metadata is written; the constructor below reads it back with the
        // matching class loader.
        dest.writeParcelable(this.response, flags);
    }

    public JoinRoomResponse(Parcel in) {
        this.response = in.readParcelable(JoinRoomMetaData.class.getClassLoader());
    }

    public static final Creator<JoinRoomResponse> CREATOR = new Creator<JoinRoomResponse>() {
        @Override
        public JoinRoomResponse createFromParcel(Parcel source) {
            return new JoinRoomResponse(source);
        }

        @Override
        public JoinRoomResponse[] newArray(int size) {
            return new JoinRoomResponse[size];
        }
    };
}
