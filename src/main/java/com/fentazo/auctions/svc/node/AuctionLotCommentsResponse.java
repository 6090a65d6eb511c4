/*
 * Server response with one page of lot comments plus its query info.
 */
package com.fentazo.auctions.svc.node;

import app.auction.comments.Comment;

import java.util.ArrayList;

public class AuctionLotCommentsResponse extends GenericServerResponse {
    public QueryInfo query_info;
    public ArrayList<Comment> result_page;
}
