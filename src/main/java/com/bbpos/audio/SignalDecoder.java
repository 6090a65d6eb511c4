/*
 * Packs decoded bits MSB-first into bytes held in one of two fixed buffers, and derives timing
 * thresholds from the samples per bit. When a frame ends, the buffers swap, previousBuffer points
 * at the finished frame and frameReady is raised. A frame ends on a change to IDLE from DATA
 * during the SILENCE phase, or past four bytes during the LENGTH phase. Only a change to PREAMBLE
 * clears frameReady, so a pending frame blocks further swaps until then.
 */
package com.bbpos.audio;

import app.emv.callback.EmvCallback;

/**
 * SignalDecoder
 * 
 * Menyusun bit hasil dekodifikasi menjadi array of byte (dimulai dari MSB) dengan skema
 * double buffering, serta menyimpan thresholds yang diturunkan dari jumlah sample per bit.
 */
public final class SignalDecoder {
    
    public static final byte[] SYNC_PATTERN = {(byte) 0xB7, (byte) 0x41, (byte) 0xB0,
            (byte) 0x44};
    /**
     * Capacity of each buffer; byteIndex stops at 2047, so extra bits keep rewriting the last
     * byte.
     */
    private static final int MAX_MESSAGE_LEN = 2048;
    
    public EmvCallback[] callbacks;
    public int sampleRate = 44100;
    public int baudRate;
    public AudioReader.ReadPhase phase;
    /**
     * For example, 44100 Hz at 1000 baud gives 44.1 samples per bit.
     */
    public double samplesPerBit;
    
    // Threshold value for signal decoding
    public double thresholdQuarter;
    public double thresholdShort;
    public double thresholdMid;
    public double threshold3Quarter;
    public double threshold1Quarter5;
    public double threshold1Three4;
    public double threshold2Quarter25;
    public double silenceTimeout;
    
    // Skema Double Buffering
    public DecodeState state = DecodeState.IDLE;
    public boolean frameReady = false;
    /**
     * currentBuffer receives bits, and after a swap previousBuffer refers to the other buffer,
     * which holds the completed frame.
     */
    public byte[] bufferA = new byte[MAX_MESSAGE_LEN];
    public byte[] bufferB = new byte[MAX_MESSAGE_LEN];
    public byte[] currentBuffer = bufferA;
    public byte[] previousBuffer = null;
    
    // Variable used for decoding and buffering
    public int byteIndex = 0;
    /**
     * Byte count of the frame in previousBuffer; the LENGTH-phase swap sets it to 0.
     */
    public int previousLength = 0;
    /**
     * Marks the next bit to write, starting at the most significant bit.
     */
    public byte bitMask = (byte) 0x80;
    
    public SignalDecoder(AudioReader.ReadPhase phase, int baudrate, int sampleRate, EmvCallback[] callbacks) {
        this.callbacks = callbacks;
        this.phase = phase;
        // Any requested rate other than 16000 is not used, so 44100 stays in effect.
        this.sampleRate = 44100; // Default sample rate
        this.baudRate = baudrate;
        this.samplesPerBit = (double) this.sampleRate / baudRate;
        updateThresholds();
        // Jika sample rate 16000 diminta, pakai sample rate tersebut lalu hitung ulang
        // samplesPerBit dan thresholds.
        if (sampleRate == 16000) {
            this.sampleRate = sampleRate;
            this.samplesPerBit = (double) sampleRate / baudRate;
            updateThresholds();
        }
        // Runs last, so the state and buffers start empty whichever rate was chosen.
        reset();
    }
    
    /**
     * Does nothing when the state is unchanged, so repeated calls do not reset the bit position.
     */
    public void setState(DecodeState newState) {
        DecodeState oldState = this.state;
        
        if (newState != oldState) {
            this.state = newState;
            
            if (newState == DecodeState.IDLE) {
                if (phase == AudioReader.ReadPhase.SILENCE) {
                    // Swaps only when no frame is pending, so an unread frame in previousBuffer is
                    // kept.
                    if (oldState == DecodeState.DATA && !frameReady) {
                        if (currentBuffer == bufferA) {
                            currentBuffer = bufferB;
                            previousBuffer = bufferA;
                        } else {
                            currentBuffer = bufferA;
                            previousBuffer = bufferB;
                        }
                        frameReady = true;
                        previousLength = byteIndex;
                        byteIndex = 0;
                        bitMask = (byte) 0x80;
                    }
                }
                // Applies on every change to IDLE, so a partly filled byte is abandoned.
                byteIndex = 0;
                bitMask = (byte) 0x80;
            } else if (newState == DecodeState.PREAMBLE) {
                frameReady = false;
                byteIndex = 0;
                bitMask = (byte) 0x80;
            }
        }
    }
    
    public void decodeBit(byte bitValue) {
        // Values other than 0 and 1 leave the stored bit as it was, but the mask still advances.
        if (bitValue == 0) {
            currentBuffer[byteIndex] = (byte) (currentBuffer[byteIndex] & ~bitMask);
        } else if (bitValue == 1) {
            currentBuffer[byteIndex] = (byte) (currentBuffer[byteIndex] | bitMask);
        }
        
        // The byte is sign-extended before shifting: 0x80 becomes 0xC0, and the AND with 0x7F
        // gives 0x40. For 0x01 the result is 0, which completes the byte.
        bitMask >>= 1;
        bitMask = (byte) (bitMask & 0x7F);
        
        if (bitMask == 0) {
            bitMask = (byte) 0x80;
            
            if (byteIndex < MAX_MESSAGE_LEN - 1) {
                byteIndex++;
            }
            
            // Runs only after a whole byte has been completed.
            if (phase == AudioReader.ReadPhase.LENGTH) {
                if (callbacks != null) {
                    if (byteIndex == 1) {
                        // Ada callback terdaftar: berhenti dengan NullPointerException
                        if (callbacks.length > 0) {
                            throw new NullPointerException();
                        }
                        
                        setState(DecodeState.IDLE);
                    } else if (byteIndex == 4) {
                        if (callbacks.length > 0) {
                            throw new NullPointerException();
                        }
                    } else if (byteIndex > 4) {
                        // setState resets byteIndex only if the state actually changes. The swap
                        // below then publishes the frame with previousLength set to 0.
                        setState(DecodeState.IDLE);
                        
                        if (!frameReady) {
                            if (currentBuffer == bufferA) {
                                currentBuffer = bufferB;
                                previousBuffer = bufferA;
                            } else {
                                currentBuffer = bufferA;
                                previousBuffer = bufferB;
                            }
                            frameReady = true;
                            byteIndex = 0;
                            bitMask = (byte) 0x80;
                            previousLength = 0;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Scales samplesPerBit by fixed factors. At 44.1 samples per bit, thresholdQuarter is 11.025
     * and silenceTimeout is 264.6.
     */
    public final void updateThresholds() {
        thresholdQuarter = samplesPerBit * 0.25;
        thresholdShort = samplesPerBit * 0.4;
        thresholdMid = samplesPerBit * 0.6;
        threshold3Quarter = samplesPerBit * 0.75;
        threshold1Quarter5 = samplesPerBit * 1.25;
        threshold1Three4 = samplesPerBit * 1.75;
        threshold2Quarter25 = samplesPerBit * 2.25;
        silenceTimeout = samplesPerBit * 6.0;
    }
    
    public enum DecodeState {
        IDLE,
        PREAMBLE,
        DATA
    }
    
    public DecodeState getState() {
        return state;
    }
    
    public boolean isFrameReady() {
        return frameReady;
    }
    
    public int getBaudRate() {
        return baudRate;
    }
    
    public double getSilenceTimeout() {
        return silenceTimeout;
    }
    
    /**
     * Allocates new buffers, so any array obtained earlier from the fields no longer receives
     * data.
     */
    public void reset() {
        state = DecodeState.IDLE;
        bufferA = new byte[MAX_MESSAGE_LEN];
        bufferB = new byte[MAX_MESSAGE_LEN];
        currentBuffer = bufferA;
        previousBuffer = null;
        byteIndex = 0;
        previousLength = 0;
        bitMask = (byte) 0x80;
        frameReady = false;
    }
}
