/*
 * Drives a serial card reader through an RS232Controller. The constructor builds that controller
 * with an inner SerialCallback, which forwards connection and swipe events to the caller's
 * SerialListener. getResponse polls the controller's input stream for one framed response and
 * joins 64-byte chunks into a buffer. It stops when the length in the frame header is reached, a
 * timeout passes, or a cancel flag is seen. WakeupThread sends a single zero byte at intervals
 * while the running flag holds, and stop clears that flag and joins the thread. close cancels
 * reads, waits for any read in progress to end, then releases the port and its streams.
 */
package app.serial;

import android.content.Context;
import android.util.Log;

import app.device3.ReaderDevice;
import app.device3.TrackData;
import audio.comm.SdkLog;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;

import java.io.IOException;
import java.util.Objects;

public class SerialReader {
	public RS232Controller controller = null;
	public ReaderDevice.DeviceTypeHolder bridge;
	/**
	 * Shared with WakeupThread: its loop runs while this is true, and the thread clears it when it
	 * exits.
	 */
	public boolean running = false;
	public WakeupThread wakeupThread = null;
	public volatile boolean connected;
	public final SerialListener callback;

	public SerialReader(SerialListener cb, Context context, ReaderDevice.DeviceTypeHolder bridge, String serialPort, String baudrate, int mode) {
		callback = cb;
		connected = false;
		this.bridge = bridge;
		// Checked after the assignment, so a null bridge makes the constructor throw
		// NullPointerException.
		Objects.requireNonNull(bridge);
		switch (ReaderDevice.deviceType) {
			case DEVICE_VP3300_COM:
				this.controller = new RS232Controller(context, callback, new SerialCallback(), serialPort, baudrate, mode);
				break;
			default:
				this.controller = new RS232Controller(context, callback, new SerialCallback(), serialPort, baudrate, mode);
				break;
		}
	}

	/**
	 * Relays controller events to the SerialListener; swipe bytes are wrapped in a new CardData
	 * with only rawData set.
	 */
	public class SerialCallback implements ReaderListener {
		public final SerialReader reader = SerialReader.this;

		public SerialCallback() {
		}

		@Override
		public void onConnected() {
			callback.onConnected();
		}

		@Override
		public void onSwipeData(byte[] data) {
			app.device3.CardData cardData = new app.device3.CardData();
			cardData.rawData = data;
			callback.onDataReceived(cardData);
		}
	}

	public class WakeupThread extends Thread {
		@Override
		public void run() {
			this.setName("Wakeup PAT-110 Thread Background");

			try {
				long lastWakeup = System.currentTimeMillis();

				while (SerialReader.this.running) {
					do {
						if (!SerialReader.this.running) {
							return;
						}

						try {
							long now = System.currentTimeMillis();
							long elapsed = now - lastWakeup;
							// Once more than 4000 ms have passed, it stops the controller's
							// polling and writes one zero byte; otherwise it sleeps 300 ms, so the
							// check repeats about every 300 ms.
							if (elapsed > 4000L) {
								lastWakeup = System.currentTimeMillis();
								controller.stopPolling();
								byte[] zeroPacket = new byte[1];
								zeroPacket[0] = 0;
								controller.sendData(zeroPacket);
								SdkLog.logInfo("**Wakeup: Zero Packet **" + elapsed, " Zero Packet  ");
							} else {
								Thread.sleep(300L);
							}
						} catch (InterruptedException e) {
							return;
						}
					} while (SerialReader.this.running);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Ensures running ends up false however the thread exits, including after an
				// exception or an interrupt.
				SerialReader.this.running = false;
			}
		}
	}

	public void stop() {
		if (this.running) {
			this.running = false;

			try {
				// Gives the wakeup loop time to see the cleared flag before the join.
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (this.wakeupThread != null) {
				// Interrupts during join are swallowed and the join is retried, so this continues
				// only once the thread has ended.
				while (this.wakeupThread.isAlive()) {
					try {
						this.wakeupThread.join();
					} catch (InterruptedException e) {
					}
				}

				this.wakeupThread = null;
			}
		}
	}

	/**
	 * Returns true when a full frame was stored in trackData.data or when the transaction is found
	 * cancelled. Returns false when the port is null or no frame arrives within timeout seconds of
	 * startedMillis. trackData.data is first reset to a one-byte array, which it keeps on cancel
	 * or timeout.
	 */
	public boolean getResponse(int timeout, long startedMillis, TrackData trackData, boolean b) {
		if (controller.serialPort != null) {
			trackData.data = new byte[1];

			final int expectedPayloadSize = 4096;
			final byte[] buffer = new byte[expectedPayloadSize];
			long now = System.currentTimeMillis();
			int count = 0;

			int remainingDieTime = timeout * 1000;
			long elapsed = now - startedMillis;
			while (elapsed <= remainingDieTime) {
				// 交易已取消，直接返回
				if (ReaderDevice.keyLoaded && (ReaderDevice.aborted || ReaderDevice.initialized)) {
					Log.i("SDK::RS232 Controller", "## Transaction Cancelled ");
					return true;
				}

				// Leaving this block by break received keeps count; falling off its end resets
				// count to zero, which discards any partial frame and retries after a 100 ms
				// pause.
				received:
				{
					if (this.controller.serialPort != null && this.controller.inputStream != null) {
						byte[] readed = new byte[64];
						if (!this.controller.cancelled) {
							this.controller.receiving = true;
							// poll up to six times for incoming data
							int available = 0;
							int retries = 0;
							boolean failed = false;
							while (available == 0 && retries < 6) {
								try {
									available = this.controller.inputStream.available();
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
									}
									++retries;
								} catch (IOException e) {
									failed = true;
									break;
								}
							}
							// No data after six polls (about 300 ms), so the receiving flag that
							// close waits on is cleared.
							if (!failed && available == 0) {
								this.controller.receiving = false;
							}
							if (failed || available > 0) {
								int bytesRead = 0;
								if (!failed) {
									try {
										bytesRead = this.controller.inputStream.read(readed);
										if (bytesRead > 0) {
											// Each chunk is up to 64 bytes: a leading byte, which
											// is skipped when copying, then up to 63 payload
											// bytes. The first 15 bytes are needed to read the
											// length at indices 13 and 14.
											bytesRead = readAtLeast(readed, bytesRead, 15);
											int total = (((readed[13] & 0xFF) << 8) | (readed[14] & 0xFF)) + 16;
											// Reads the rest of the first chunk, capped at 64
											// bytes.
											readAtLeast(readed, bytesRead, Math.min(total, 63) + 1);
										}
									} catch (IOException e) {
										bytesRead = 0;
									}
								}
								this.controller.receiving = false;
								if (bytesRead > 0) {
									// total length: big-endian value in bytes 13 and 14, plus 16
									count = (((readed[13] & 0xFF) << 8) | (readed[14] & 0xFF)) + 16;
									// For bytes 13 and 14 of 0x00 0x20, count is 32 + 16 = 48,
									// which fits in one chunk and is copied starting from index 1.
									if (count <= 63) {
										System.arraycopy(readed, 1, buffer, 0, count);
										break received;
									}
									System.arraycopy(readed, 1, buffer, 0, 63);
									int offset = 63;
									// Each pass reads one more chunk and appends its payload at
									// offset. For count 150 the passes copy 63 and then 24 bytes,
									// giving 63 + 63 + 24 = 150. Any break out of this loop
									// discards the frame: cancel, no data, a read error, or a
									// frame longer than the 4096-byte buffer.
									while (true) {
										int remaining = count - offset;
										if (this.controller.cancelled) {
											break;
										}
										this.controller.receiving = true;
										int chunkAvailable = 0;
										int chunkRetries = 0;
										boolean chunkFailed = false;
										while (chunkAvailable == 0 && chunkRetries < 6) {
											try {
												chunkAvailable = this.controller.inputStream.available();
												try {
													Thread.sleep(50);
												} catch (InterruptedException e) {
												}
												++chunkRetries;
											} catch (IOException e) {
												chunkFailed = true;
												break;
											}
										}
										if (!chunkFailed) {
											if (chunkRetries >= 6) {
												this.controller.receiving = false;
												break;
											}
											try {
												// Refills readed from index 0 with the chunk's
												// leading byte plus up to 63 payload bytes.
												readAtLeast(readed, 0, Math.min(remaining, 63) + 1);
											} catch (IOException e) {
												this.controller.receiving = false;
												break;
											}
										} else {
											this.controller.receiving = false;
											break;
										}
										this.controller.receiving = false;
										if (remaining <= 63) {
											if (count > expectedPayloadSize) {
												break;
											}
											System.arraycopy(readed, 1, buffer, offset, remaining);
											break received;
										}
										int next = offset + 63;
										if (next > expectedPayloadSize) {
											break;
										}
										System.arraycopy(readed, 1, buffer, offset, 63);
										offset = next;
									}
								}
							}
						}
					}
					count = 0;
				}

				if (count > 0) {
					break;
				}

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				now = System.currentTimeMillis();
				elapsed = now - startedMillis;
			}

			// Copies exactly count bytes out of the scratch buffer, logs them as hex and passes
			// them to the device's receiver listener as incoming data.
			if (elapsed <= remainingDieTime && count > 0) {
				byte[] buf = new byte[count];
				System.arraycopy(buffer, 0, buf, 0, count);
				trackData.data = buf;
				SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(trackData.data));
				// Requires controller.callbacks to be a ReaderDevice.Rs232Callback; any other type
				// throws ClassCastException.
				OnReceiverListener listener = ((ReaderDevice.Rs232Callback) controller.callbacks).device.receiverListener;
				listener.dataInOutMonitor(trackData.data, true);
				return true;
			}
		}

		return false;
	}

	/**
	 * Blocks until buf holds at least needed bytes from index 0, reading into the gap after have,
	 * and returns the new fill level. It returns have unchanged when that already meets needed,
	 * and throws if the stream ends first.
	 */
	private int readAtLeast(byte[] buf, int have, int needed) throws IOException {
		while (have < needed) {
			int n = this.controller.inputStream.read(buf, have, needed - have);
			if (n < 0) {
				throw new IOException("end of stream");
			}
			have += n;
		}
		return have;
	}

	public void close() {
		// Only a registered controller is torn down; connected is cleared in every case.
		if (this.controller.registered) {
			SdkLog.logInfo("SDK::RS232 Controller", "A Broadcast receiver unregistered.");
			this.controller.cancelled = true;
			// wait until any read in progress has finished
			do {
				// Sleeps at least once, even when no read is active.
				try {
					Thread.sleep(50L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (this.controller.receiving);
			if (this.controller.serialPort != null) {
				this.controller.serialPort.close();
				this.controller.serialPort = null;
				// Nulling the streams makes the null checks in getResponse skip any further reads.
				this.controller.inputStream = null;
				this.controller.outputStream = null;
			}
			System.gc();
			this.controller.registered = false;
		}
		this.connected = false;
	}
}
