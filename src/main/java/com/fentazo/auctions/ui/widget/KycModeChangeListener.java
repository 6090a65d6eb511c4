package com.fentazo.auctions.ui.widget;

/**
 * Told when the bidder registration switches into or out of the identity (KYC) step.
 */
public interface KycModeChangeListener {
    void setKycMode(boolean kycMode);
}
