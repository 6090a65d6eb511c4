/*
 * An Android service that joins one live auction room, keeps a single WebSocket to the realtime
 * server, and turns what the server sends into typed events on the application's live-sales event
 * bus. onStartCommand reads the auction and join-room response from the intent, builds the API
 * client and posts a JoinRoomEvent, which this service receives itself and answers in joinRoom by
 * fetching the server time offset, posting the join result and opening the socket. Each incoming
 * string is parsed into an RTMessage subtype and sent to a handler that posts the matching events.
 * Server heartbeats schedule a check that reconnects when the beats stop, and bids and lot
 * selections arrive as bus events and go out over the HTTP API or the socket. leaveRoom sets
 * isExiting, unregisters from the bus, closes the socket and stops the service.
 */
package com.fentazo.auctions.svc.api.live;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.selection.messages.SelectingLotsFinishedMessage;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.lot_group.selection.messages.UserSelectLotsMessage;
import com.fentazo.auctions.lot_group.selection.messages.UserSelectLotsResponse;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.svc.node.JoinRoomResponse;
import com.fentazo.auctions.svc.node.LiveBidResponse;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTCurrentAbsenteeBid;
import com.fentazo.auctions.svc.node.RTHeartbeat;
import com.fentazo.auctions.svc.node.RTLotMessage;
import com.fentazo.auctions.svc.node.RTLotStatusUpdate;
import com.fentazo.auctions.svc.node.RTMessage;
import com.fentazo.auctions.svc.node.RTOffIncrementBidding;
import com.fentazo.auctions.svc.node.RTPendingBid;
import com.fentazo.auctions.svc.node.RTPendingBids;
import com.fentazo.auctions.svc.node.RTPreviousLotsUpdate;
import com.fentazo.auctions.svc.node.RTRejectedBid;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.JsonParser;
import com.google.gson.Gson;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;

import static com.fentazo.auctions.util.LogUtil.LOGD;
import static com.fentazo.auctions.util.LogUtil.LOGE;
import static com.fentazo.auctions.util.LogUtil.LOGI;
import static com.fentazo.auctions.util.LogUtil.LOGW;

/**
 * Implements three socket callbacks: connection results arrive in onCompleted(Exception,
 * WebSocket), text frames arrive in onStringAvailable, and both the closed and end callbacks of a
 * stored socket go to onCompleted(Exception).
 */
public class LiveAuctionService extends Service implements AsyncHttpClient.WebSocketConnectCallback, WebSocket.StringCallback, CompletedCallback
  {

  private static final boolean DEBUG = false;

  private static final boolean DEBUG_HEARTBEAT = true;

  public static final String TAG = LiveAuctionService.class.getSimpleName();

  /**
   * The key is built from the package object's string form, so senders must use this constant
   * rather than typing the name.
   */
  public static final String AUCTION_KEY = LiveAuctionService.class.getPackage() + ".auction";

  public static final String JOIN_ROOM_RESPONSE_KEY = LiveAuctionService.class.getPackage() + ".joinRoom";

  /**
   * The current connection, or null when there is none; only onCompleted stores one, and
   * closeWebSocket clears it.
   */
  private WebSocket webSocket;

  private String auctionId;

  /**
   * Last known active flag of the room, seeded by "lot" messages; handleStateMessage compares each
   * state message against it to spot transitions.
   */
  private boolean isAuctionRoomActive;

  private String webSocketUrl;

  /**
   * Set only in leaveRoom and reset in onCreate; while true, connectWebSocket does nothing and a
   * connection that completes late is closed at once.
   */
  private boolean isExiting;

  private AuctionSummaryEntry auction;

  private JoinRoomResponse joinRoomResponse;

  /**
   * A new empty map on every onCreate; joinRoom posts this same map in LotsAvailableEvent at the
   * end of every join.
   */
  private LinkedHashMap<String, AuctionLotSummaryEntry> auctionLots;

  private CustomerDetailRecord currentUserDetails;

  private LiveAuctionsApi liveAuctionsApi;

  /**
   * Milliseconds added to the local clock to estimate server time; it keeps its earlier value, 0
   * at first, when the fetch in joinRoom fails.
   */
  private long serverTimeOffset;

  /**
   * When was the last time the server sent a heartbeat message, think PING/PONG
   */
  private long serverLastHeartBeatTimestamp;

  /**
   * Turned on by each heartbeat tick and off by stopHeartbeat or a timeout; the check reschedules
   * itself only while it is true.
   */
  private boolean enableHeartbeatCheck = false;

  /**
   * Delay in milliseconds from a tick to its check; the check also subtracts it from the measured
   * gap.
   */
  private static final long HEARTBEAT_CHECK_INTERVAL = 5000L;

  /**
   * Created without a Looper, so it posts to the looper of the thread that constructs the service;
   * removeCallbacksAndMessages on it cancels any pending check.
   */
  private final Handler heartbeatHandler = new Handler();

  /**
   * The runnable does no checking itself; it posts HeartbeatCheck so the check runs in this
   * service's bus subscriber.
   */
  private Runnable heartbeatCheckRunnable = new Runnable() {
    @Override
    public void run() {
      postEvent(new LiveSales.HeartbeatCheck());
    }
  };

  /**
   * Returning null means clients cannot bind; they talk to the service only through the intent and
   * the event bus.
   */
  @Override
  public IBinder onBind(final Intent intent)
    {
    return null;
    }

  /**
   * Safe to call when no socket is held; errors from close are logged and swallowed, and the field
   * is nulled either way so later callers see no connection.
   */
  private void closeWebSocket() {
    if (webSocket == null) {
      return;
    }
    try {
      webSocket.close();
    } catch (Exception e2) {
      LOGE(TAG, e2, "Error closing WebSocket");
    }
    webSocket = null;
  }

  /**
   * Connecting is asynchronous: the result, or an error raised later, arrives in
   * onCompleted(Exception, WebSocket), while only exceptions thrown by the call itself are posted
   * here as ConnectionError.
   */
  private void connectWebSocket() {
    // don't connect while the service is exiting
    if (this.isExiting) {
      return;
    }
    try {
      // Closing first means the service never holds two open sockets when a reconnect replaces the
      // old one.
      closeWebSocket();
      AsyncHttpClient.getDefaultInstance().websocket(webSocketUrl, "null", this);
    } catch (Exception e) {
      LOGE(TAG, e, "Connect WebSocket error");
      postEvent(new LiveSales.ConnectionError(e));
    }
  }

  /**
   * Gets the current time adjusted for the server's time
   */
  private Date getCurrentTimeAdjustedToServer() {
    // Example: with serverTimeOffset 1500 and a local clock of 10:00:00.000, the result is
    // 10:00:01.500.
    final Date currentTimeAdjustedToServer = new Date();
    currentTimeAdjustedToServer.setTime(currentTimeAdjustedToServer.getTime() + serverTimeOffset);
    return currentTimeAdjustedToServer;
  }

  private void handleBidMessage(final RTBid rtMessage) {
    postBidEvent(rtMessage);
  }

  /**
   * Because DEBUG_HEARTBEAT is true, the raw JSON of every beat is logged; the tick posted here is
   * received by this service, which resets the heartbeat deadline.
   */
  private void handleHeartbeatMessage(final String message) {
    if (DEBUG_HEARTBEAT) {
      LOGD(TAG, "msg %s", message);
    }
    postEvent(new LiveSales.HeartbeatTick());
  }

  /**
   * Every lot message is wrapped and posted, but only one of type "lot" updates
   * isAuctionRoomActive, the baseline that handleStateMessage uses for transitions.
   */
  private void handleLotMessage(final RTLotMessage rtMessage) {
    postEvent(new LotWrapper(rtMessage));

    if (rtMessage.getMessageType().equals("lot")) {
      isAuctionRoomActive = rtMessage.getState().isActive();
    }
  }

  /**
   * The user id is taken from the nested user when it has one, else from the message's own userId.
   * A bid from another user still yields an event, carrying null instead of the bid.
   */
  private void handlePendingBidMessage(final RTPendingBid rtMessage) {
    LiveSales.PendingBidsEvent event;

    final ItemEntry pendingItemUser = rtMessage.getUser();
    final String pendingUserId;
    if (pendingItemUser != null && pendingItemUser.getId() != null) {
      pendingUserId = pendingItemUser.getId();
    } else {
      pendingUserId = rtMessage.getUserId();
    }
    if (pendingUserId != null && currentUserDetails != null && pendingUserId.equals(currentUserDetails.getId())) {
      event = new LiveSales.PendingBidsEvent(rtMessage);
    } else {
      // if not our user, we'll send null
      event = new LiveSales.PendingBidsEvent(null);
    }

    postEvent(event);
  }

  /**
   * Scans the list and keeps the first bid whose user matches the current user, using the same id
   * rule as handlePendingBidMessage. If none match, the event carries null, e.g. bids from A, me,
   * me posts the second entry.
   */
  private void handlePendingBidsMessage(final RTPendingBids rtMessage) {

    LiveSales.PendingBidsEvent event = new LiveSales.PendingBidsEvent(null);

    if (rtMessage.getMessage() == null) {
      return;
    }
    for (final RTPendingBid pendingBid : rtMessage.getMessage()) {
      final ItemEntry pendingItemUser = pendingBid.getUser();
      final String pendingUserId;
      if (pendingItemUser != null && pendingItemUser.getId() != null) {
        pendingUserId = pendingItemUser.getId();
      } else {
        pendingUserId = pendingBid.getUserId();
      }
      if (pendingUserId != null && currentUserDetails != null && pendingUserId.equals(currentUserDetails.getId())) {
        event = new LiveSales.PendingBidsEvent(pendingBid);
        break;
      }
    }

    // An empty list posts nothing, unlike a non-empty list with no match, which posts the null
    // event.
    if (rtMessage.getMessage() != null && rtMessage.getMessage().length > 0) {
      postEvent(event);
    }
  }

  private void handleRejectedBidMessage(final RTRejectedBid rtMessage) {
    final LiveSales.RejectedBidEvent event = new LiveSales.RejectedBidEvent(rtMessage.getBid());
    postEvent(event);
  }

  /**
   * First posts HighestBidderEvent when the current user owns an active high bid. Then one branch
   * of the chain runs: changes of the active flag come first, and only when the flag did not
   * change are fair warning, last call, plain message, offer or selection close and asking-price
   * change tried, in that order. Example: room active, message inactive and closed, user owns the
   * high bid, which posts HighestBidderEvent, LotClosedEvent and WonLotEvent.
   */
  private void handleStateMessage(final RTState rtMessage) {
    final RTBid highBid = rtMessage.getHighBid();
    boolean userOwnsHighBid = false;
    final String highBidUserId;
    // An inactive high bid leaves userOwnsHighBid false, so no WonLotEvent can follow for it.
    if (highBid != null && highBid.isActive()) {
      highBidUserId = highBid.getUserId();
      if (highBidUserId != null && currentUserDetails != null && highBidUserId.equals(currentUserDetails.getId())) {
        userOwnsHighBid = true;
        postEvent(new LiveSales.HighestBidderEvent(rtMessage));
      }
    }

    // ROOM IS ACTIVE,LOT PAUSED,WARNING,CLOSED,LTC,PASSED,ASKED,OFFER WIN,FAIR WARNING,CHANGED STRING
    if (!isAuctionRoomActive && rtMessage.isActive()) {
      isAuctionRoomActive = true;
      postEvent(new LiveSales.LotResumedEvent(rtMessage));
    } else if (isAuctionRoomActive && !rtMessage.isActive()) {
      isAuctionRoomActive = false;
      if (rtMessage.isPaused()) {
        postEvent(new LiveSales.LotPausedEvent());
      } else if (rtMessage.isPassed()) {
        postEvent(new LiveSales.LotPassedEvent(rtMessage));
      } else if (rtMessage.isClosed()) {
        postEvent(new LiveSales.LotClosedEvent(rtMessage));
        if (userOwnsHighBid) {
          postEvent(new LiveSales.WonLotEvent(rtMessage));
        }
      } else {
        // The flag stays false even in this case, so the next active message is taken as a resume.
        LOGW(TAG, "oops. Unknown state with active==false");
      }
    } else if (rtMessage.isFairWarningOccurring(getCurrentTimeAdjustedToServer())) {
      postEvent(new LiveSales.FairWarningEvent(rtMessage));
    } else if (rtMessage.isLastCall()) {
      postEvent(new LiveSales.LastCallEvent(rtMessage));
    } else if (rtMessage.isStandardMessage()) {
      postEvent(new LiveSales.PlainMessageEvent(rtMessage));
    } else if ((rtMessage.isOfferedToWinner() || rtMessage.isLotSelectionFinished()) && rtMessage.isClosed()) {
      postEvent(new LiveSales.LotClosedEvent(rtMessage));
      if (userOwnsHighBid) {
        postEvent(new LiveSales.WonLotEvent(rtMessage));
      }
    } else if (rtMessage.isAskingPriceChangedByAuctioneer()) {
      postEvent(new LiveSales.AskingPriceChangedEvent(rtMessage));
    } else {
      postEvent(new LiveSales.PlainMessageEvent(rtMessage));
    }
  }

  /**
   * Order matters: the offset is fetched first so timers shown after joining reflect server time,
   * the user details are stored before the socket opens so ownership checks in the handlers can
   * match, and the URL must be set before connecting. If the response is null or a getter throws,
   * JoinRoomErrorEvent is posted and webSocketUrl keeps any earlier value.
   */
  private void joinRoom(final JoinRoomResponse response) {
    LOGD(TAG, "joinRoom");

    // calculate the server time offset so we can display appropriate timers to the user that reflect
    // what is happening in regards to the server
    try {
      serverTimeOffset = liveAuctionsApi.getServerTimeOffset(3);
      LOGI(TAG, "serverTimeOffset=%d", serverTimeOffset);
    } catch (Exception e) {
      LOGE(TAG, "unable to get server time offset... timestamps will be inaccurate" + e.getMessage());
    }

    try {
      currentUserDetails = response.getUserDetails();

      postEvent(new LiveSales.JoinRoomResponseEvent(response));

      // must retrieve the websocket URL on success
      webSocketUrl = response.getWebSocketUrl();
    } catch (Exception e) {
      LOGE(TAG, "joinRoom: Error " + e.getMessage());
      postEvent(new LiveSales.JoinRoomErrorEvent(e));
    }

    // A URL from an earlier join still triggers a connect here even when this join failed.
    if (webSocketUrl != null && !this.isExiting) {
      connectWebSocket();
    }

    // Posted whether or not the join succeeded.
    postEvent(new LiveSales.LotsAvailableEvent(auctionLots));
  }

  /**
   * isExiting is set before anything else so a connection still in flight is closed in onCompleted
   * instead of being stored. Unregistering stops further bus events before the socket closes and
   * the service stops; any exception is logged at debug level.
   */
  private void leaveRoom()
    {
    try
      {
      isExiting = true;
      // turn off bus events
      BaseApplication application = BaseApplication.get(this);
      application.getLiveSalesEventBus().unregister(this);

      // shut down the websocket
      removeAllCallbacksAndCloseSocket();

      // done with service
      stopSelf();

      }
    catch (Exception e2)
      {
      LOGD(TAG, e2, "expected error closing error'd out WebSocket");
      }
    }

  /**
   * Stops the heartbeat and closes the socket but does not reconnect; ConnectionError is posted
   * only for a non-null exception.
   */
  private void onWebSocketError(final Exception exception) {
    LOGE(TAG, exception, "WebSocket Error");
    try {
      // shut down the websocket
      removeAllCallbacksAndCloseSocket();
    } catch (Exception e2) {
      LOGD(TAG, e2, "expected error closing error'd out WebSocket");
    }

    if (exception != null) {
      postEvent(new LiveSales.ConnectionError(exception));
    }
  }

  /**
   * Exactly one of the two events is posted: a new bid when the message is active, a cancelled bid
   * otherwise.
   */
  private void postBidEvent(final RTBid rtMessage) {
    if (rtMessage.isActive()) {
      postEvent(new LiveSales.NewBidEvent(rtMessage));
    } else if (!rtMessage.isActive()) {
      postEvent(new LiveSales.CancelledBidEvent(rtMessage));
    }
  }

  /**
   * Every event goes through the application's live-sales bus, so events this service subscribes
   * to, such as JoinRoomEvent and HeartbeatTick, come back to it.
   */
  private void postEvent(Object object) {
    BaseApplication application = BaseApplication.get(this);
    application.getLiveSalesEventBus().post(object);
  }

  /**
   * The heartbeat is stopped first so a pending check cannot start a reconnect after the socket is
   * closed.
   */
  private void removeAllCallbacksAndCloseSocket() {
    stopHeartbeat();

    // close the websocket if there is one
    closeWebSocket();

  }

  private void stopHeartbeat() {

    // remove all others...
    heartbeatHandler.removeCallbacksAndMessages(null);

    // disable heartbeat checking
    enableHeartbeatCheck = false;
  }

  /**
   * On success any socket still held is closed before the new one is stored, and its string,
   * closed and end callbacks are pointed at this service.
   */
  @Override
  public void onCompleted(final Exception exception, final WebSocket webSocket) {
    // A connection that completes after leaving is closed without being stored or given callbacks,
    // and the service stops.
    if (isExiting) {
      if (webSocket != null) {
        webSocket.close();
      }
      this.stopSelf();
      return;
    }
    if (exception != null) {
      onWebSocketError(exception);
    } else {
      LOGD(TAG, "Connection Completed Successfully");
      closeWebSocket();
      this.webSocket = webSocket;
      this.webSocket.setStringCallback(this);

      this.webSocket.setClosedCallback(this);
      this.webSocket.setEndCallback(this);

      postEvent(new LiveSales.ConnectionSuccess());
    }
  }

  /**
   * Resets isExiting so a new instance can connect, and registers on the bus so the
   * onEventBackgroundThread methods receive events; the framework runs this before onStartCommand
   * posts JoinRoomEvent.
   */
  @Override
  public void onCreate()
    {
    super.onCreate();

    //set state to not exiting
    isExiting = false;

    // always re-instantiate the linked hash
    auctionLots = new LinkedHashMap<>();

    BaseApplication application = BaseApplication.get(this);
    application.getLiveSalesEventBus().register(this);
    }

  @Override
  public void onDestroy()
    {
    super.onDestroy();
    }

  /**
   * Occurs when the server sent a heartbeat. Records the time and (re)schedules the heartbeat check.
   */
  public void onEventBackgroundThread(final LiveSales.HeartbeatTick event) {
    // Removing before posting keeps at most one check pending, so each beat pushes the deadline a
    // further five seconds out.
    final long currentTimeStamp = System.currentTimeMillis();
    if (serverLastHeartBeatTimestamp > 0L) {
      LOGD(TAG, "Time since last beat: %d ms", currentTimeStamp - serverLastHeartBeatTimestamp);
    }
    serverLastHeartBeatTimestamp = currentTimeStamp;

    enableHeartbeatCheck = true;
    heartbeatHandler.removeCallbacks(heartbeatCheckRunnable);
    heartbeatHandler.postDelayed(heartbeatCheckRunnable, HEARTBEAT_CHECK_INTERVAL);
  }

  /**
   * Occurs when the heartbeat check is invoked. If heart beat is not longer occurring,
   * there is a network connection issue.
   */
  public void onEventBackgroundThread(final LiveSales.HeartbeatCheck event) {
    LOGD(TAG, "Heartbeat check");
    final long currentTimeStamp = System.currentTimeMillis();
    // Example: last beat at 0 and no more beats. Checks run at 5000, 10000 and 15000 ms, giving 0,
    // 5000 and 10000, none above the limit; at 20000 the value is 15000, so the socket is closed
    // and reconnected.
    final long timeSinceLastServerPing = currentTimeStamp - serverLastHeartBeatTimestamp - HEARTBEAT_CHECK_INTERVAL;

    // if more than 10 seconds has passed then we have a problem!
    if (timeSinceLastServerPing > 10000L) {
      // disable the heartbeat as we're about to shutdown the websocket :-/
      enableHeartbeatCheck = false;

      // shut down the websocket
      LOGI(TAG, "Closing WebSocket because of latency issues...");
      // With the flag off, the check is not rescheduled; checking resumes only after a heartbeat
      // arrives on the new connection.
      closeWebSocket();

      // now attempt a reconnect
      LOGI(TAG, "Attempt to reconnect the websocket...");
      connectWebSocket();

    } else if (enableHeartbeatCheck) {
      // re-schedule the handler
      heartbeatHandler.postDelayed(heartbeatCheckRunnable, HEARTBEAT_CHECK_INTERVAL);
    }
  }

  /**
   * Closed / end callback of the WebSocket
   */
  @Override
  public void onCompleted(final Exception exception) {
    // Only an error is acted on; a clean close or end leaves the field set and starts no
    // reconnect.
    if (exception != null) {
      onWebSocketError(exception);
    }
  }

  /**
   * Force a reconnection to the web socket
   */
  @SuppressWarnings("unused")
  public void onEventBackgroundThread(final LiveSales.RequestWebSocketConnectionEvent event) {
    // Reconnects only when there is no socket or it is paused, by rerunning the whole join with
    // the response stored at start, which refetches the offset and reposts the join events.
    if (webSocket == null || webSocket.isPaused()) {
      joinRoom(joinRoomResponse);
    } else {
      LOGI(TAG, "Ignoring reconnect request.. connection already exists.");
    }
  }

  @SuppressWarnings("unused")
  public void onEventBackgroundThread(final LiveSales.JoinRoomEvent event) {
    joinRoom(joinRoomResponse);
  }

  @SuppressWarnings("unused")
  public void onEventBackgroundThread(final LiveSales.LeaveRoomEvent event) {
    leaveRoom();
  }

  @SuppressWarnings("unused")
  public void onEventBackgroundThread(final LiveSales.BidEvent event) {
    // The amount passes through a double, so the BigDecimal is the double's shortest decimal form,
    // e.g. 100.1 stays 100.1.
    final BigDecimal amount = BigDecimal.valueOf(event.getAmount().doubleValue());

    LOGD(TAG, "sendBid : %s", amount);

    try {
      // Relies on auction, auctionId and liveAuctionsApi set in onStartCommand; the response is
      // posted as BidSentEvent and any failure as BidEventError.
      final LiveBidResponse response = liveAuctionsApi.bid(event.getId(), auctionId, amount, serverTimeOffset,
        auction.isPercentageBidding(), event.isGroup());
      postEvent(new LiveSales.BidSentEvent(response));
    } catch (Exception e) {
      LOGE(TAG, "sendBid: Error " + e.getMessage());
      postEvent(new LiveSales.BidEventError(e));
    }
  }

  /**
   * Both extras are required: a missing auction makes auction.getId() throw before the API client
   * is built.
   */
  @Override
  public int onStartCommand(final Intent intent, final int flags, final int startId) {

    // required parcelable
    auction = intent.getParcelableExtra(AUCTION_KEY);
    joinRoomResponse = intent.getParcelableExtra(JOIN_ROOM_RESPONSE_KEY);

    auctionId = auction.getId();

    // The client must exist before JoinRoomEvent is handled, since joinRoom calls it to fetch the
    // time offset.
    liveAuctionsApi = new LiveAuctionsApi(BaseApplication.get(this).getClient(),
      new LiveAuctionsApiURLs(auction.getRealtimeServerUrl()));

    // invoke join room
    postEvent(new LiveSales.JoinRoomEvent());

    // START_NOT_STICKY: the system does not recreate the service after killing it, so it never
    // sees a restart without the extras.
    return START_NOT_STICKY;
  }

  @Override
  public void onStringAvailable(String s)
    {
    // The parser yields a subtype chosen from the JSON. The first matching branch wins, so if one
    // type extends another, the earlier test takes it, and a type matched by no branch is dropped
    // without an event.
    RTMessage message = (RTMessage) JsonParser.getInstance().fromJson(s, RTMessage.class);

    /**
     * Observers will want to determine which type of message has been exposed. This is
     * the "big" switch to determine what type of rawMessage has been received via the WebSocket.
     */
    if (message instanceof RTBid)
      {
      handleBidMessage((RTBid) message);
      }
    else if (message instanceof RTState)
      {
      handleStateMessage((RTState) message);
      }
    else if (message instanceof RTLotMessage)
      {
      handleLotMessage((RTLotMessage) message);
      }
    else if (message instanceof RTHeartbeat)
      {
      handleHeartbeatMessage(s);
      }
    else if (message instanceof RTPendingBids)
      {
      handlePendingBidsMessage((RTPendingBids) message);
      }
    else if (message instanceof RTPendingBid)
      {
      handlePendingBidMessage((RTPendingBid) message);
      }
    else if (message instanceof RTRejectedBid)
      {
      handleRejectedBidMessage((RTRejectedBid) message);
      }
    else if (message instanceof RTCurrentAbsenteeBid)
      {
      final RTCurrentAbsenteeBid rtCurrentAbsenteeBid = (RTCurrentAbsenteeBid) message;

      postEvent(new LiveSales.CurrentAbsenteeBidEvent(rtCurrentAbsenteeBid));
      }
    else if (message instanceof RTOffIncrementBidding)
      {
      final RTOffIncrementBidding offIncrementBidding = (RTOffIncrementBidding) message;
      postEvent(new LiveSales.OffIncrementBiddingEvent(offIncrementBidding));
      }
    else if (message instanceof StartSelectingLotsMessage)
      {
      // Lot selection and lot status messages are posted to the bus as they are, without wrapping.
      postEvent(message);
      }
    else if (message instanceof UserSelectLotsResponse)
      {
      postEvent(message);
      }
    else if (message instanceof SelectingLotsFinishedMessage)
      {
      postEvent(message);
      }
    else if (message instanceof RTLotStatusUpdate)
      {
      postEvent(message);
      }
    else if (message instanceof RTPreviousLotsUpdate)
      {
      postEvent(message);
      }
    }

  @SuppressWarnings("unused")
  public void onEventBackgroundThread(UserSelectLotsMessage message)
    {
    // A local copy is used so a close that nulls the field between the check and the send cannot
    // make the send throw.
    WebSocket connection = webSocket;
    if (connection == null)
      {
      LOGW(TAG, "No WebSocket connection; lot selection not sent");
      return;
      }
    // Serialized with a new Gson rather than the shared JsonParser used for incoming messages.
    String text = new Gson().toJson(message);

    // send the lot selection as JSON over the websocket
    connection.send(text);
    }
  }
