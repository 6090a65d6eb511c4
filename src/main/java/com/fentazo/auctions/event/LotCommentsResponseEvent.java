/*
 * Response event for lot comments, carrying the Comment list together with the QueryInfo of the
 * query that produced it.
 */
package com.fentazo.auctions.event;

import app.auction.comments.Comment;

import com.fentazo.auctions.svc.node.QueryInfo;

import java.util.ArrayList;

public class LotCommentsResponseEvent
{
    public ArrayList<Comment> comments;
    public QueryInfo queryInfo;
    
    public LotCommentsResponseEvent(ArrayList<Comment> comments, QueryInfo queryInfo) {
        // The caller's list itself is stored, not a copy, so later changes to it show through.
        this.comments = comments;
        this.queryInfo = queryInfo;
    }
}
