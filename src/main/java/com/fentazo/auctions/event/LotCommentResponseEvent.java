/*
 * Response event for a single lot comment, constructed from a Comment.
 */
package com.fentazo.auctions.event;

import app.auction.comments.Comment;

public class LotCommentResponseEvent
{
    
    public LotCommentResponseEvent(Comment comment) {
    }
    
}
