/*
 * Records 16-bit mono PCM at 44100 Hz, drops the first stretch of audio, and feeds every sample to
 * an AudioReader decoder; each completed frame is copied out, checked for length and checksum,
 * then dispatched. startRecording sets up the recorder under the shared static lock and the
 * volatile running flag, and stopRecording clears that flag and waits for the reader thread to
 * end. Ack frames (first byte 0xf1) update static state on EmvSwipeController and its
 * commandSender, while other frames go to its responseAssembler. The third consecutive bad frame
 * reports a communication error to the listener.
 */
package com.bbpos.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import app.emv.AckNotifier;
import app.emv.ByteUtil;
import app.emv.ChecksumUtil;
import app.emv.DataApduCommand;
import core.emv.device.EmvSwipeController;
import app.emv.KeyedApduCommand;
import core.emv.device.PendingCommand;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class AudioPacketReader {
    public static final byte[] header = new byte[]{0x56, 0x69, (byte) 0xb5, (byte) 0x87};
    /**
     * Static, so start and stop calls on every instance are serialized against each other.
     */
    public static final Object lock = new Object();
    // minBufferSize in bytes; it's data transfer buffer between Android system and AudioRecord on the reading thread
    public static final int minBufferSize = AudioRecord.getMinBufferSize(44100,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 50;

    public AudioReader decoder;
    public AudioRecord recorder;
    public Thread readerThread;

    // skip samples
    public int skipSamples;

    /**
     * Read by the reader thread without the lock, so volatile makes a cleared flag visible to its
     * loop.
     */
    public volatile boolean running = false;

    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Reset to 0 by any good frame; the error is reported only when the count equals exactly 3, so
     * failures 4, 5 and later stay silent until a success resets it.
     */
    public int consecutiveErrors = 0;
    public EmvSwipeController listener;

    public AudioPacketReader(EmvSwipeController listener){
        this.listener = listener;
        resetDecoder();
    }

    /**
     * Discards any partly collected frame state by building a new decoder that starts in the
     * SILENCE phase.
     */
    public void resetDecoder(){
        decoder = new AudioReader(AudioReader.ReadPhase.SILENCE, AckNotifier.thresholdPrimary, 44100, AckNotifier.thresholdSecondary, null, AckNotifier.thresholdTertiary);
    }


	public void startRecording() {
		synchronized(lock) {
			// A second call while running returns at once; running is set before the recorder
			// exists so concurrent callers also back off.
			if (running) {
				return;
			}
			running = true;

			try {
				if (recorder != null) {
					recorder.stop();
				}
			} catch (Exception e) {
			}

			recorder = new AudioRecord(AckNotifier.audioSource, 44100,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

			// The waits only recheck the state; recording is attempted afterwards whatever it is,
			// and a failure clears running and rethrows to the caller.
			if (recorder.getState() == 0) { // AudioRecord.STATE_UNINITIALIZED
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (recorder.getState() == 0) { // AudioRecord.STATE_UNINITIALIZED
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			try {
				recorder.startRecording();
			} catch (IllegalStateException e) {
				running = false;
				throw e;
			}
		}

		// Built outside the lock; the thread reads from the recorder until running turns false.
		readerThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each read returns at most 4096 bytes, i.e. 2048 samples.
				byte buffer[] = new byte[4096];

				// skip the first bytes read, about 300 ms of 16-bit mono audio at 44100 Hz
				skipSamples = 26460;

				byte[] result;

				while (running) {
					int bufferReadResult = recorder.read(buffer, 0, buffer.length);

					// Whole reads are dropped while the byte count stays positive, so with full
					// reads 26460 - 6*4096 = 1884 leaves a seventh read to drop, ending at -2212.
					if (skipSamples > 0) {
						skipSamples -= bufferReadResult;
						continue;
					}

					if (bufferReadResult > 0) {
						// Convert each pair of bytes to a little-endian short sample
						for (int i = 0; i < bufferReadResult - 1; i += 2) {
							short val = (short) ((buffer[i] & 0xFF) | (buffer[i + 1] & 0xFF) << 8);

							result = null;
							// feed returns true when a frame is complete; clearing complete after
							// the copy lets the decoder collect the next frame.
							if (decoder.feed(val)) {
								FrameBuffer frame = decoder.frameBuffer;
								int frameLength = frame.length;
								result = new byte[frameLength];
								System.arraycopy(frame.data, 0, result, 0, frameLength);
								frame.complete = false;
							}

							if (result != null) {
								DecodeResult decodeResult = DecodeResult.SUCCESS;

								// Acks are 4 bytes with a checksum over the first 3; other frames
								// are command, one byte, a big-endian 2-byte length, the data,
								// then a checksum over the first 4 + length bytes, and extra
								// trailing bytes are cut off. For length bytes 0x00 0x03 the
								// checksum sits at index 7 and the packet is 8 bytes.
								if (result.length < 4) {
									decodeResult = DecodeResult.LENGTH_INCORRECT;
								} else if (result[0] == (byte) 0xf1) {		// ack
									byte[] ackPacket = new byte[3];
									System.arraycopy(result, 0, ackPacket, 0, 3);
									byte checksum = ChecksumUtil.checksum(ackPacket);
									if (checksum != result[3]) {
										decodeResult = DecodeResult.CRC_ERROR;
									}
									else {
										byte[] ackResult = new byte[4];
										System.arraycopy(result, 0, ackResult, 0, 4);
										result = ackResult;
									}
								} else {
									if (result.length < 5) {
										decodeResult = DecodeResult.LENGTH_INCORRECT;
									} else {
										int length = ((result[2] & 0xff) << 8) | (result[3] & 0xff);

										if (result.length >= 5 + length) {
											byte[] temp = new byte[4 + length];
											System.arraycopy(result, 0, temp, 0, 4 + length);
											byte checksum = ChecksumUtil.checksum(temp);
											if (checksum != result[4 + length]) {
												decodeResult = DecodeResult.CRC_ERROR;
											} else {
												byte[] packet = new byte[5 + length];
												System.arraycopy(result, 0, packet, 0, 5 + length);
												result = packet;
											}
										} else if (result[0] == 0x51 && (result[1] & 0x80) != 0) {
											// 0x51 packets flagged in byte 1 hold one byte less than the length field says
											length = length - 1;

											if (result.length < 5 + length) {
												decodeResult = DecodeResult.LENGTH_INCORRECT;
											} else {
												byte[] temp = new byte[4 + length];
												System.arraycopy(result, 0, temp, 0, 4 + length);
												byte checksum = ChecksumUtil.checksum(temp);
												if (checksum != result[4 + length]) {
													decodeResult = DecodeResult.LENGTH_INCORRECT;
												} else {
													byte[] packet = new byte[5 + length];
													System.arraycopy(result, 0, packet, 0, 5 + length);
													result = packet;
												}
											}
										} else {
											decodeResult = DecodeResult.LENGTH_INCORRECT;
										}
									}
								}

								byte[] finalResult = result;

								StringBuilder str = new StringBuilder();

								str.append("in: ").append(ByteUtil.toHexString(result));

								if (decodeResult != DecodeResult.SUCCESS) {
									if (str.toString().toLowerCase(Locale.ENGLISH).startsWith("4b0000fe") || str.toString().toLowerCase(Locale.ENGLISH).startsWith("0212")) {
									}
								}


								if (decodeResult != DecodeResult.SUCCESS) {
									consecutiveErrors += 1;

									// notify error when 3 consecutive errors
									if (consecutiveErrors == 3) {
										listener.notifyError(CardReaderController.ErrorCode.COMM_ERROR, "");
									}
								} else {
									consecutiveErrors = 0;

									// ackSuccess is cleared for every ack and set only by status
									// 0xf0; while responsesIgnored is set the ack is otherwise
									// dropped. Status 0xf4 takes no action.
									if (finalResult[0] == (byte) 0xf1) { // this is for Ack packet
										KeyedApduCommand ack = new KeyedApduCommand(finalResult[1], finalResult[2]);
										EmvSwipeController.ackSuccess = false;
										if (!EmvSwipeController.responsesIgnored) {
											byte status = ack.status;
											if (status == (byte) 0xf0) {
												EmvSwipeController.ackSuccess = true;
											} else if (status == (byte) 0xf2) {
												EmvSwipeController.commandSender.resend();
											} else if (status == (byte) 0xf1) {
												// The first 0xf1 ack, while initResponse is still
												// null, serves as the init reply and wakes the
												// thread waiting on initLock; later ones count only
												// if they match the pending command.
												if (EmvSwipeController.initResponse == null) {
													EmvSwipeController.commandSender.onAck(ack);
													EmvSwipeController.initResponse = ByteUtil.fromHexString("000000");
													Object initLock = EmvSwipeController.initLock;
													synchronized (initLock) {
														initLock.notify();
													}
												} else {
													// -1 stands for no pending command.
													byte pendingId = -1;
													PendingCommand pending = EmvSwipeController.commandSender.pendingCommand;
													if (pending != null) {
														pendingId = pending.commandId;
													}
													if (pendingId == ack.commandId) {
														listener.notifyError(CardReaderController.ErrorCode.CMD_NOT_AVAILABLE, "");
														EmvSwipeController.commandSender.onAck(ack);
													}
												}
											} else if (status == (byte) 0xf3) {
												listener.notifyError(CardReaderController.ErrorCode.TIMEOUT, "");
												EmvSwipeController.commandSender.onAck(ack);
											} else if (status != (byte) 0xf4) {
												if (status == (byte) 0xf5) {
													listener.onBatteryLow(CardReaderController.BatteryStatus.LOW);
													EmvSwipeController.commandSender.onAck(ack);
													byte ackCommand = ack.commandId;
													// Commands 122, 126 and 104 each trigger an extra
													// listener callback after the ack is passed on.
													if (ackCommand == 122) {
														listener.onWaitingForCard(CardReaderController.CheckCardMode.SWIPE_OR_INSERT);
													} else if (ackCommand == 126) {
														listener.setWaitingForResponse(true);
													} else if (ackCommand == 104) {
														listener.onCommandAcknowledged();
													}
												} else if (status == (byte) 0xf6) {
													listener.onBatteryLow(CardReaderController.BatteryStatus.CRITICALLY_LOW);
													EmvSwipeController.commandSender.onAck(ack);
												} else {
													EmvSwipeController.commandSender.onAck(ack);
													byte ackCommand = ack.commandId;
													if (ackCommand == 122) {
														listener.onWaitingForCard(CardReaderController.CheckCardMode.SWIPE_OR_INSERT);
													} else if (ackCommand == 126) {
														listener.setWaitingForResponse(true);
													} else if (ackCommand == 104) {
														listener.onCommandAcknowledged();
													}
												}
											}
										}
									}
									else { // this is for other packets
										// Any exception while building or appending the response
										// is swallowed, so the frame is silently lost.
										try {
											byte command = finalResult[0];
											int dataLength = ((finalResult[2] & 0xff) << 8) | (finalResult[3] & 0xff);
											byte[] data = new byte[dataLength];
											System.arraycopy(finalResult, 4, data, 0, dataLength);
											DataApduCommand response = new DataApduCommand(command, finalResult[1], data);
											if (!EmvSwipeController.responsesIgnored) {
												byte responseCommand = response.command;
												// While a command is pending, command 78 frames are
												// skipped; continue moves straight to the next
												// sample.
												if (responseCommand == 78) {
													PendingCommand pending = EmvSwipeController.commandSender.pendingCommand;
													if ((pending != null ? pending.commandId : (byte) -1) != -1) {
														continue;
													}
												}
												// Retries stop when a response for a different
												// command starts or the response reports packet
												// index 0.
												if (EmvSwipeController.responseAssembler.currentCommand != responseCommand || response.packetIndex == 0) {
													EmvSwipeController.commandSender.stopRetry();
												}
												EmvSwipeController.responseAssembler.append(response);
											}
										} catch (Exception e) {
										}
									}
								}
							}

						}
					}
				}
			}
		});

		readerThread.start();
	}

    /**
     * Joins the reader thread while holding the lock; the thread leaves its loop only after its
     * current blocking read returns. The recorder is released and nulled so the next start creates
     * a fresh one.
     */
    public void stopRecording(){
    	synchronized(lock){
			running = false;
			if(readerThread != null){
				try {
					readerThread.join();
				} catch (InterruptedException e) {}
			}
			if(recorder != null) {
				try {
					recorder.stop();
				} catch (Exception e) {}
				recorder.release();
				recorder = null;
			}
		}
    }

    /**
     * Only SUCCESS resets the error count; both failure kinds count toward the third-error report.
     */
    public enum DecodeResult{
        SUCCESS,
        CRC_ERROR,
        LENGTH_INCORRECT
    }
}
