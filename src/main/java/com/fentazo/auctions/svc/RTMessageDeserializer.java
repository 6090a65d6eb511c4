/*
 * Turns a real-time socket envelope of the form {"type": ..., "message": ...} into a concrete
 * RTMessage subclass, chosen by the "type" string. The "message" payload is handed to Gson's
 * deserialization context for the chosen class, so each subclass's own field mapping does the
 * actual parsing. The one flag set at construction decides how "bid" envelopes are read: as timed
 * bids or as plain bids. Every result gets the raw type string stamped on it, and a type that
 * matches no branch yields null.
 */
package com.fentazo.auctions.svc;

import com.fentazo.auctions.lot_group.selection.messages.SelectingLotsFinishedMessage;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.lot_group.selection.messages.UserSelectLotsResponse;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupEndMessage;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTAuctionParticularLotExtendedEndTime;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTCurrentAbsenteeBid;
import com.fentazo.auctions.svc.node.RTHeartbeat;
import com.fentazo.auctions.svc.node.RTLotMessage;
import com.fentazo.auctions.svc.node.RTLotStatusUpdate;
import com.fentazo.auctions.svc.node.RTMessage;
import com.fentazo.auctions.svc.node.RTOffIncrementBidding;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTPendingBid;
import com.fentazo.auctions.svc.node.RTPendingBids;
import com.fentazo.auctions.svc.node.RTPreviousLotsUpdate;
import com.fentazo.auctions.svc.node.RTRejectedBid;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RTMessageDeserializer implements JsonDeserializer<RTMessage>
{
    /**
     * Set once by the constructor; it only affects the "bid" branch.
     */
    private boolean mIsTimedSocket = false;

    public RTMessageDeserializer(boolean isTimedSocket)
    {
        mIsTimedSocket = isTimedSocket;
    }

    @Override
    public RTMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // The envelope must be a JSON object with a primitive "type" entry, or these two lines
        // throw before any branch is reached.
        JsonObject body = json.getAsJsonObject();
        String type = body.getAsJsonPrimitive("type").getAsString();

        JsonElement message = body.get("message");
        JsonObject messageObject = null;
        JsonArray array = null;

        // A payload that is neither an object nor an array, or an absent "message" key, leaves
        // messageObject null, and that null is what the branches below pass to the context.
        if(message instanceof JsonObject)
        {
            messageObject = (JsonObject) message;
        }

        if(message instanceof JsonArray)
        {
            array = (JsonArray) message;
        }

        // An array message is wrapped in an object under the "message" key
        if(array != null)
        {
            // Gives array payloads an object shape, so a class expecting a list reads it from its
            // own "message" field; for example [a, b] becomes {"message": [a, b]}.
            messageObject = new JsonObject();
            messageObject.add("message", array);
        }

        RTMessage returnMessage = null;

        if("bid".equals(type))
        {
            // The same "bid" type maps to a different class depending on the socket this
            // deserializer was built for.
            if(mIsTimedSocket)
            {
                returnMessage = context.deserialize(messageObject, RTTimedBid.class);
            }
            else
            {
                returnMessage = context.deserialize(messageObject, RTBid.class);
            }
        }
        else if("state".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTState.class);
        }
        else if("lot".equals(type) || "lot-update".equals(type))
        {
            // Both type strings share one class, so the two are told apart only through
            // messageType, set at the end.
            returnMessage = context.deserialize(messageObject, RTLotMessage.class);
        }
        else if("heartbeat".equals(type))
        {
            // Heartbeats carry no useful payload, so the body is ignored and a fresh empty
            // instance is returned.
            returnMessage = new RTHeartbeat();
        }
        else if("pending-bids".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTPendingBids.class);
        }
        else if("pending-bid".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTPendingBid.class);
        }
        else if("rejected-bid".equals(type))
        {
            // A rejected bid has the same JSON shape as a pending bid, so it is parsed that way
            // and then wrapped.
            RTPendingBid rpb = context.deserialize(messageObject, RTPendingBid.class);
            returnMessage = new RTRejectedBid(rpb);
        }
        else if("current-absentee-bid".equals(type))
        {
            // The payload is a bare bid entry, which is wrapped in the message type the caller
            // expects.
            BidEntry bid = context.deserialize(messageObject, BidEntry.class);
            RTCurrentAbsenteeBid currentAbsenteeBid = new RTCurrentAbsenteeBid(bid);
            returnMessage = currentAbsenteeBid;
        }
        else if("outbid".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTOutbid.class);
        }
        else if("auction-end".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTAuctionEnd.class);
        }
        else if("auction-lot-end".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTAuctionLotEnd.class);
        }
        else if("auction-lot-group-extended-end-time".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTAuctionLotGroupExtendedEndTime.class);
        }
        else if("off-increment-bidding".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTOffIncrementBidding.class);
        }
        else if("register".equals(type))
        {
            // "register" and "lot-extension-time" both parse into the same extended-end-time
            // class.
            RTAuctionParticularLotExtendedEndTime endTime = context.deserialize(messageObject, RTAuctionParticularLotExtendedEndTime.class);
            returnMessage = endTime;
        }
        else if("lot-extension-time".equals(type))
        {
            RTAuctionParticularLotExtendedEndTime endTime = context.deserialize(messageObject, RTAuctionParticularLotExtendedEndTime.class);
            returnMessage = endTime;
        }
        else if("lot-group-start-selecting-lots".equals(type))
        {
            returnMessage = context.deserialize(messageObject, StartSelectingLotsMessage.class);
        }
        else if("lot-group-select-lots-response".equals(type))
        {
            returnMessage = context.deserialize(messageObject, UserSelectLotsResponse.class);
        }
        else if("lot-group-selecting-lots-finished".equals(type))
        {
            returnMessage = context.deserialize(messageObject, SelectingLotsFinishedMessage.class);
        }
        else if("lots-status-update".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTLotStatusUpdate.class);
        }
        else if("previous-lots-update".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTPreviousLotsUpdate.class);
        }
        else if("auction-group-lot-end".equals(type))
        {
            returnMessage = context.deserialize(messageObject, RTAuctionLotGroupEndMessage.class);
        }

        // The null check covers unknown types and any null the context returned.
        if(returnMessage != null)
        {
            // Recording the raw type keeps strings that share a class distinguishable downstream,
            // such as "lot" versus "lot-update".
            returnMessage.messageType = type;
        }

        return returnMessage;
    }
}
