/*
 * Error event for deleting a group that keeps the group id and wraps either the caller's Throwable
 * or a generated one.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class DeleteGroupErrorEvent extends WrappedError
{
	public String groupId;
	
	public DeleteGroupErrorEvent(Throwable error, String lotListQueryId, String groupId) {
		super(error);

        this.groupId = groupId;
	}

    /**
     * For callers with no Throwable, a new Throwable with a fixed message is wrapped instead.
     */
    public DeleteGroupErrorEvent(String lotListQueryId, String groupId) {
        super(new Throwable("delete group error"));

        this.groupId = groupId;
    }
}
