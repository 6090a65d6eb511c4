/*
 * Runs a bound Android service that keeps one Smack XMPP connection for an auction client and
 * relays traffic between the server and a bound client through Messengers. Clients bind with
 * credentials; the first bind hands connection setup to XmppConnectTask on a new thread, and later
 * binds call connectToServer directly. Incoming packets reach processPacket, which turns user-info
 * IQs, chat bodies, timestamps, bids, auction info and room joins/parts into Bundles sent to the
 * client as message types 1 and 101 to 105. Client requests arrive on a HandlerThread in
 * handleMessage: register (0, 1), chat (2) and bid (3). Bundles produced while no client is
 * registered wait in pendingMessages until a type 1 registration flushes them.
 */
package com.fentazo.auctions.svc;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import auction.socket.handlers.BidSendTask;
import auction.socket.handlers.XmppConnectTask;
import auction.xmpp.AuctionProvider;
import auction.xmpp.BidIqProvider;
import auction.xmpp.BidProvider;
import auction.xmpp.CompositeFilter;
import auction.xmpp.EventsProvider;
import auction.xmpp.QuickErrorProvider;
import auction.xmpp.TimestampProvider;
import auction.xmpp.UserInfoProvider;
import auction.xmpp.model.AuctionInfo;
import auction.xmpp.model.Bid;
import auction.xmpp.model.RoomEvents;
import auction.xmpp.model.Timestamp;
import auction.xmpp.model.UserInfoIq;

import com.fentazo.auctions.svc.xmpp.XmppUserRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.provider.ProviderManager;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;

public class XmppService extends Service implements Handler.Callback, ConnectionListener, PacketListener {
	public static final String TAG = XmppService.class.getSimpleName();


	/**
	 * Looper of the HandlerThread made in onCreate; handler runs handleMessage on that thread, and
	 * serviceMessenger's binder is what onBind returns.
	 */
	public Looper looper;
	public Handler handler;
	public Messenger serviceMessenger;
	public Messenger clientMessenger;

	public SmackAndroid smackAndroid;
	/**
	 * Only ever cancelled in onDestroy; nothing shown assigns it, so it stays null unless set
	 * elsewhere.
	 */
	public PacketCollector packetCollector;

	/**
	 * JIDs of users present in the auction room; guarded by synchronizing on the list itself,
	 * because connectToServer and processPacket both change it.
	 */
	public ArrayList<String> currentUsers;
	public HashMap<String, XmppUserRecord> userRecords;

	/**
	 * Outgoing Messages built while clientMessenger is null, delivered in FIFO order when a client
	 * registers with type 1; the queue object is also the lock around clientMessenger hand-off.
	 */
	public Queue<Message> pendingMessages = new LinkedList<Message>();

	public static final String SERVER_URL_PROPERTY = "abcauctions.xmpp.server";
	/**
	 * Server host comes from the system property if set, otherwise from the default; onCreate may
	 * still replace it from a debug file.
	 */
	public String serverUrl = System.getProperty(SERVER_URL_PROPERTY, "xmpp-demo.example");
	public XMPPConnection connection;
	public String username = null;
	public String password = null;

	/**
	 * Maps element name plus namespace to Smack parsers on the global ProviderManager. IQ and
	 * extension providers are registered separately, so "bid" in the bid namespace is parsed both
	 * as an IQ payload and as a message extension, and "quick-error" shares that namespace.
	 */
	public final void registerPacketProviders() {
		// Timestamp
		ProviderManager.getInstance().addExtensionProvider("timestamp", "http://xmpp.quickable.com/auctionv1/datetime", new TimestampProvider());
		// Auction Info
		ProviderManager.getInstance().addExtensionProvider("auction", "http://xmpp.quickable.com/auctionv1/auction-info", new AuctionProvider());
		// Room events
		ProviderManager.getInstance().addExtensionProvider("events", "http://xmpp.quickable.com/auctionv1/room-info", new EventsProvider());
		// User Info
		ProviderManager.getInstance().addIQProvider("query", "http://xmpp.quickable.com/auctionv1/user-info", new UserInfoProvider());
		// Bid (Iq)
		ProviderManager.getInstance().addIQProvider("bid", "http://xmpp.quickable.com/auctionv1/bid", new BidIqProvider());
		// Quick Error
		ProviderManager.getInstance().addIQProvider("quick-error", "http://xmpp.quickable.com/auctionv1/bid", new QuickErrorProvider());
		// Bid (Message)
		ProviderManager.getInstance().addExtensionProvider("bid", "http://xmpp.quickable.com/auctionv1/bid", new BidProvider());
	}

	/**
	 * Requires connection to be non-null. An already connected connection returns at once and
	 * sends no status to the client.
	 */
	public final void connectToServer() {
		if (connection.isConnected()) {
			return;
		}

		Exception exception = null;

		try {
			connection.connect();
			// Listeners are added only after connect() succeeds; if connect throws, none are
			// attached on this attempt.
			connection.addConnectionListener(this);

			// DEBUG
			connection.addPacketListener(new PacketListener() {

				@Override
				public void processPacket(Packet packet) {
					Log.i(TAG, " packet recv'd = " + packet);
				}
			}, null);

			connection.addPacketListener(this, new CompositeFilter());

			Log.i(TAG, "Logging in as " + this.username);
			// "auction:1" is the XMPP resource, so the full JID reported by getUser() ends with
			// it.
			connection.login(this.username, this.password, "auction:1");

			// The user's own JID goes into the room list first, and its profile is requested right
			// away so a type 102 record for it can follow.
			synchronized (currentUsers) {
				currentUsers.add(connection.getUser());
			}
			this.sendUserQueryRequest(connection.getUser());
		} catch (XMPPException e) {
			exception = e;
			Log.e(TAG, "Error connecting:" + e.getMessage());
		}

		Bundle b = new Bundle();

		// Authentication decides the result, so a connect that worked but a login that failed
		// still reports IsConnected false with the login exception.
		if (connection.isAuthenticated()) {
			b.putString("com.fentazo.auctions.CurrentUserJID", connection.getUser());
			b.putBoolean("com.fentazo.auctions.IsConnected", true);
		} else {
			b.putBoolean("com.fentazo.auctions.IsConnected", false);
			b.putSerializable("com.fentazo.auctions.Error", exception);
		}

		this.sendDataToActivity(1, b);
	}

	/**
	 * Either sends now or queues; a RemoteException drops the message, it is not queued for the
	 * next client.
	 */
	public final void sendDataToActivity(int msgType, Bundle data) {
		Message sendMsg = Message.obtain(null, msgType);
		sendMsg.setData(data);
		Log.i(TAG, "[sendDataToActivity] sending=" + sendMsg);

		// Holding the same lock as registration type 1 means a message is never added to the queue
		// after the flush has finished but before clientMessenger is set.
		synchronized (pendingMessages) {
			if (clientMessenger != null) {
				try {
					clientMessenger.send(sendMsg);
				} catch (RemoteException re) {
					Log.e(TAG, "Failed to send message to Client : " + msgType + " msg=" + sendMsg, re);
				}
			} else {
				Log.i(TAG, "[sendDataToActivity] Missing Client. Queuing up message for next client.");
				// No Client, queue up the message and send when a client shows up.
				pendingMessages.add(sendMsg);
			}
		}
	}

	@Override
	public void connectionClosed() {
		Log.e(TAG, "connection has been closed.");
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		Log.e(TAG, "connection closed:" + e.getMessage());
	}

	@Override
	public void reconnectingIn(int i) {
		Log.d(TAG, "reconning in..." + i + "s");
	}

	@Override
	public void reconnectionFailed(Exception e) {
		Log.e(TAG, "Reconnection Failed:" + e.getMessage());
	}

	@Override
	public void reconnectionSuccessful() {
		Log.i(TAG, "Reconnected successfully...");
	}

	/**
	 * Fire-and-forget; the reply comes back through processPacket as a UserInfoIq, and nothing is
	 * sent while disconnected.
	 */
	public final void sendUserQueryRequest(String jid) {
		UserInfoIq infoReq = new UserInfoIq(jid);

		if (connection != null && connection.isConnected()) {
			Log.i(TAG, "[sendUserQueryRequest] requesting info on " + jid);
			connection.sendPacket(infoReq);
		}
	}

	@Override
	public void processPacket(Packet packet) {
		Log.i(TAG, "[processPacket] processing:" + packet);

		if (packet instanceof org.jivesoftware.smack.packet.IQ) {
			if (packet instanceof UserInfoIq) {
				UserInfoIq uiq = (UserInfoIq) packet;
				Log.i(TAG, "[processPacket] UserQueryIQ for " + uiq.jid);
				String userKey = uiq.jid;
				// A known user's record is updated in place, otherwise a new one is made; either
				// way it is put back under the JID.
				XmppUserRecord userRecord = userRecords.get(userKey);

				if (userRecord != null) {
					userRecord.updateFields(uiq);
				} else {
					userRecord = new XmppUserRecord(uiq);
				}

				userRecords.put(userKey, userRecord);

				// From HashMap to ArrayList, as the Bundle takes an ArrayList
				ArrayList<XmppUserRecord> serializableUserRecords = new ArrayList<XmppUserRecord>();
				// Every type 102 message carries all known records, not just the changed one.
				serializableUserRecords.addAll(userRecords.values());

				Bundle b = new Bundle();
				b.setClassLoader(getClassLoader());
				b.putParcelableArrayList("com.fentazo.auctions.UserMetaData", serializableUserRecords);
				this.sendDataToActivity(102, b);
			}
		} else if (packet instanceof org.jivesoftware.smack.packet.Message) {
			{
				org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) packet;
				long timeStamp = 0;
				Bundle sendData = null;

				// Plain chat only: a body with any extension attached is not reported as type 104.
				if (message.getBody(null) != null && message.getExtensions().size() == 0) {
					Log.i(TAG, "[processPacket] identified: Message");
					sendData = new Bundle();
					sendData.putString("com.fentazo.auctions.Message.FromJID", message.getFrom());
					sendData.putString("com.fentazo.auctions.Message.Body",
							message.getBody(null));
					this.sendDataToActivity(104, sendData);
				}

				org.jivesoftware.smack.packet.PacketExtension packetExtension = packet.getExtension("timestamp", "http://xmpp.quickable.com/auctionv1/datetime");
				// The timestamp is read before the bid and auction checks on purpose: it is added
				// to the shared sendData Bundle, so a later bid or auction message carries it, and
				// timeStamp feeds the auction time conversion.
				if (packetExtension instanceof Timestamp) {
					Log.i(TAG, "[processPacket] identified: TimestampMessage");
					Timestamp timeObj = (Timestamp) packetExtension;
					timeStamp = timeObj.value;

					if (sendData == null) {
						sendData = new Bundle();
					}

					sendData.putLong("com.fentazo.auctions.Timestamp.Timestamp", timeObj.value);
				}

				packetExtension = packet.getExtension("bid", "http://xmpp.quickable.com/auctionv1/bid");
				if (packetExtension instanceof Bid) {
					Log.i(TAG, "[processPacket] identified: BidMessage");
					Bid bidObj = (Bid) packetExtension;
					if (sendData == null) {
						sendData = new Bundle();
					}
					sendData.putString("com.fentazo.auctions.BidMessage.Amount", bidObj.amount);
					sendData.putString("com.fentazo.auctions.BidMessage.Bidder", bidObj.user);
					this.sendDataToActivity(105, sendData);
				}

				packetExtension = packet.getExtension("auction", "http://xmpp.quickable.com/auctionv1/auction-info");
				if (packetExtension instanceof AuctionInfo) {
					Log.i(TAG, "[processPacket] indentified: AuctionInfoMessage");
					AuctionInfo auctionInfo = (AuctionInfo) packetExtension;
					// Example: server timestamp 1000 and startTime 1060 give endTime = now + 60000
					// ms. With no timestamp extension, timeStamp stays 0 and the whole startTime
					// is used as the offset.
					long nowTime = System.currentTimeMillis();
					// server start time (seconds) shifted to the local clock
					auctionInfo.endTime = nowTime + (1000 * (auctionInfo.startTime - timeStamp));

					if (sendData == null) {
						sendData = new Bundle();
					}
					// The local time computed above is stored in endTime but published under the
					// localStartTime key.
					sendData.putLong("com.fentazo.auctions.localStartTime", auctionInfo.endTime);
					sendData.putString("com.fentazo.auctions.startingPrice", auctionInfo.startingPrice);
					sendData.putString("com.fentazo.auctions.winner", auctionInfo.winner);
					sendData.putString("com.fentazo.auctions.winningPrice", auctionInfo.winningPrice);
					sendData.putString("com.fentazo.auctions.status", auctionInfo.status);

					this.sendDataToActivity(103, sendData);
				}

				packetExtension = packet.getExtension("events", "http://xmpp.quickable.com/auctionv1/room-info");
				if (packetExtension instanceof RoomEvents) {
					Log.i(TAG, "[processPacket] identified: AuctionEventsMessage");
					RoomEvents events = (RoomEvents) packetExtension;

					// Parts are applied before joins, so a JID listed in both ends up present. A
					// part also drops the user's profile record.
					synchronized (currentUsers) {
						// Parts
						for (String part : (List<String>) events.parts) {
							currentUsers.remove(part);
							userRecords.remove(part);
						}

						// Joins
						for (String join : (List<String>) events.joins) {
							// Only a JID not yet in the list triggers a profile request, so
							// repeated joins don't resend queries.
							if (!currentUsers.contains(join)) {
								currentUsers.add(join);

								// request extra info about this user
								this.sendUserQueryRequest(join);
							}
						}

						// Sent when the event lists anything at all, even a part for a user who
						// was not in the list.
						if (events.parts.size() > 0 || events.joins.size() > 0) {
							// Send results only if there was a change
							if (sendData == null) {
								sendData = new Bundle();
							}
							sendData.putStringArrayList("com.fentazo.auctions.CurrentUserList", new ArrayList<String>(currentUsers));
							this.sendDataToActivity(101, sendData);
						}
					}
				}
			}
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate()");

		// A dedicated thread keeps client requests off the main thread; handleMessage runs there.
		HandlerThread thread = new HandlerThread("XmppServiceThread");
		thread.start();

		looper = thread.getLooper();
		handler = new Handler(looper, this);
		serviceMessenger = new Messenger(handler);

		currentUsers = new ArrayList<String>();
		userRecords = new HashMap<String, XmppUserRecord>();

		File dir = Environment.getExternalStorageDirectory();
		if (dir != null) {
			// look for a .quickDebugXMPP file in the external storage root
			File[] debugFiles = dir.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File file, String filename) {
					return (dir.equals(file) && ".quickDebugXMPP".equals(filename));
				}

			});

			// if there is only one, grab it and try to read it
			if (debugFiles != null && debugFiles.length == 1
					&& debugFiles[0].canRead()) {

				try {
					FileInputStream fis = new FileInputStream(debugFiles[0]);
					try {
						BufferedReader br = new BufferedReader(
								new InputStreamReader(fis));
						// Only the first line is read. An empty file gives null here, and the
						// matcher then throws, which the catch below logs.
						String urlLine = br.readLine();

						// check the url
						Pattern rx = Pattern
								.compile("^[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
						Matcher matcher = rx.matcher(urlLine);

						// valid url === override hardcoded string
						if (matcher.matches()) {
							serverUrl = urlLine;
						}

						br.close();
					} finally {
						fis.close();
					}
				} catch (Exception e) {
					Log.w(TAG, "Unable to read debug file", e);
				}

			}
		}

		Log.i(TAG, "mServerURL = " + serverUrl);

		// Smack is initialised with the application context before the parsers are registered.
		smackAndroid = SmackAndroid.init(getApplicationContext());
		ProviderManager.getInstance();
		registerPacketProviders();

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy()");
		if (packetCollector != null) {
			packetCollector.cancel();
		}

		if (smackAndroid != null) {
			smackAndroid.onDestroy();
		}

		// Removing this service as listener first stops further packets reaching processPacket
		// during shutdown.
		Connection current = connection;
		if (current != null) {
			current.removePacketListener(this);
			// disconnect on a separate thread
			new Thread(new Runnable() {
				@Override
				public void run() {
					connection.disconnect();
					Log.i(TAG, "Disconnected XMPPConnection.");
				}
			}).start();
		}

		// Quitting the looper ends the HandlerThread; client messages sent after this are not
		// handled.
		looper.quit();
		Log.i(TAG, "Stopping Service...");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.d(TAG, "LowMemoryAlert");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Credentials come from the "u" and "p" extras; a bind without extras keeps whatever was
		// stored before.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			username = extras.getString("u");
			password = extras.getString("p");
		}

		if (connection == null) {
			// Start a new connection on a different thread
			new Thread(new XmppConnectTask(this)).start();
		} else {
			this.connectToServer();
		}

		// Clients talk to handleMessage through this binder.
		return serviceMessenger.getBinder();
	}

	@Override
	public boolean handleMessage(Message msg) {
		String inputString = null;

		switch (msg.what) {
		// Register
		case 0:
			clientMessenger = msg.replyTo;
			break;
		// Register and deliver the queued messages
		case 1:
			Log.i(TAG, "registering... " + msg.replyTo);

			synchronized (pendingMessages) {
				clientMessenger = msg.replyTo;
				if (pendingMessages.size() > 0) {
					Log.i(TAG, "There are messages in the queue...");
				}

				Message queueMsg;
				while (pendingMessages.size() > 0) {
					queueMsg = pendingMessages.poll();
					try {
						Log.i(TAG, " sending..." + queueMsg);
						clientMessenger.send(queueMsg);
					} catch (RemoteException re) {
						// Client has gone away..
						Log.e(TAG, "Failed to register client.. client disappeared when trying to send confirmation", re);
					}
				}
			}

			break;
		// Type 2: msg.obj is the chat text, sent to "bank"; while disconnected it is dropped
		// without any reply.
		case 2:
			inputString = (String) msg.obj;
			Log.i(TAG, "Sending a message...");
			// Only send messages if we have currently established a connection
			if (connection != null && connection.isConnected()) {
				org.jivesoftware.smack.packet.Message smsg = new org.jivesoftware.smack.packet.Message();

				smsg.setFrom(connection.getUser());
				smsg.setTo("bank");
				smsg.setBody(inputString);
				connection.sendPacket(smsg);
			}
			break;
		// Type 3: msg.obj is the bid amount string, sent on a new thread so network I/O does not
		// block the handler thread.
		case 3:
			String amount = (String) msg.obj;

			// send the bid on a separate thread
			Thread bidSendTask = new Thread(new BidSendTask(this, amount));
			bidSendTask.start();
			break;
		default:
			// Unknown types return false so the Handler may handle them itself.
			return false;
		}
		return true;
	}
}
