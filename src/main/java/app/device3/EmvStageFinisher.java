/*
 * Runnable that runs the reader's after-transaction EMV stage and then releases the busy flag.
 */
package app.device3;

import com.idtechproducts.device.Common;

public class EmvStageFinisher implements Runnable {

	public final ReaderDevice r;

	public EmvStageFinisher(ReaderDevice r) {
		super();
		this.r = r;
	}

	@Override
	public void run() {
		r.performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION);
		// The shared static flag is cleared only after performTransaction returns, not if it
		// throws.
		ReaderDevice.readerBusy = false;
	}

}
