package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.node.RTAuctionLotGroupEndMessage;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTTimedBid;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the timed-auction socket messages received while screens were not listening, so they can
 * replay them; and whether the timed socket service runs.
 */
public class TimedResponseCache {

    private static TimedResponseCache instance;

    private boolean serviceStarted;
    private RTAuctionEnd rtAuctionEnd;
    private final List<RTAuctionEnd> rtAuctionEndList = new ArrayList<>();
    private final List<RTAuctionLotEnd> rtAuctionLotEndList = new ArrayList<>();
    private final List<RTOutbid> rtOutbidList = new ArrayList<>();
    private final List<RTTimedBid> rtTimedBidList = new ArrayList<>();
    private final List<RTAuctionLotGroupExtendedEndTime> rtAuctionLotGroupExtendedEndTimeList = new ArrayList<>();
    private final List<RTAuctionLotGroupEndMessage> rtAuctionLotGroupEndMessages = new ArrayList<>();

    public static synchronized TimedResponseCache getInstance() {
        if (instance == null) {
            instance = new TimedResponseCache();
        }
        return instance;
    }

    public boolean isServiceStarted() {
        return serviceStarted;
    }

    public void setServiceStarted(boolean serviceStarted) {
        this.serviceStarted = serviceStarted;
    }

    /** The last auction end received. */
    public RTAuctionEnd getRTAuctionEnd() {
        return rtAuctionEnd;
    }

    public void setRTAuctionEnd(RTAuctionEnd auctionEnd) {
        rtAuctionEnd = auctionEnd;
        rtAuctionEndList.add(auctionEnd);
    }

    public List<RTAuctionEnd> getRTAuctionEndList() {
        return rtAuctionEndList;
    }

    public void setRTAuctionLotEnd(RTAuctionLotEnd lotEnd) {
        rtAuctionLotEndList.add(lotEnd);
    }

    public List<RTAuctionLotEnd> getRTAuctionLotEndList() {
        return rtAuctionLotEndList;
    }

    public void setRTOutbid(RTOutbid outbid) {
        rtOutbidList.add(outbid);
    }

    public List<RTOutbid> getRTOutbidList() {
        return rtOutbidList;
    }

    public void setRTTimedBid(RTTimedBid bid) {
        rtTimedBidList.add(bid);
    }

    public List<RTTimedBid> getRTTimedBidList() {
        return rtTimedBidList;
    }

    public void setRTAuctionLotGroupExtendedEndTime(RTAuctionLotGroupExtendedEndTime time) {
        rtAuctionLotGroupExtendedEndTimeList.add(time);
    }

    public List<RTAuctionLotGroupExtendedEndTime> getRTAuctionLotGroupExtendedEndTimeList() {
        return rtAuctionLotGroupExtendedEndTimeList;
    }

    public void setRTGroupLotEnd(RTAuctionLotGroupEndMessage groupEnd) {
        rtAuctionLotGroupEndMessages.add(groupEnd);
    }

    public List<RTAuctionLotGroupEndMessage> getRtAuctionLotGroupEndMessages() {
        return rtAuctionLotGroupEndMessages;
    }

    /** Forgets every kept message. */
    public void flush() {
        rtAuctionEnd = null;
        rtAuctionEndList.clear();
        rtAuctionLotEndList.clear();
        rtOutbidList.clear();
        rtTimedBidList.clear();
        rtAuctionLotGroupExtendedEndTimeList.clear();
        rtAuctionLotGroupEndMessages.clear();
    }
}
