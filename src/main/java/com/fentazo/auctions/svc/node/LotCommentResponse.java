/*
 * Server response whose payload is a single Comment, returned by getComment.
 */
package com.fentazo.auctions.svc.node;

import app.auction.comments.Comment;

public class LotCommentResponse extends GenericServerResponse {

	private Comment response;

	public Comment getComment() {
		return response;
	}
}
