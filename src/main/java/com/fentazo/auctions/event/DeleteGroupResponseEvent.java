/*
 * Success event for deleting a group, exposing the group id.
 */
package com.fentazo.auctions.event;

public class DeleteGroupResponseEvent
{
	public String groupId;
	
	public DeleteGroupResponseEvent(String groupId, String bidId) {
		this.groupId = groupId;
	}
}
