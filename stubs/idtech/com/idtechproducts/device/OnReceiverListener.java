// Stand-in for the second card-reader maker's SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.idtechproducts.device;

public class OnReceiverListener {
}
