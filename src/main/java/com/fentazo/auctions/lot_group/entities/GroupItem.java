package com.fentazo.auctions.lot_group.entities;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

/**
 * The group a realtime lot message belongs to, read from its group_item. Its id is the group's id.
 */
public class GroupItem extends AuctionLotSummaryEntry {
}
