package app.emv;

import android.content.Context;

import java.util.Hashtable;

/**
 * Payfun variant of the swipe controller, obtained through {@link #getInstance}.
 */
public class PayfunEmvSwipeController extends com.bbpos.bb03z.l_2 {
	public static PayfunEmvSwipeController instance2=null;
	
	public PayfunEmvSwipeController(Context context, EmvSwipeListener paramEmvSwipeControllerListener) {
		super(context, paramEmvSwipeControllerListener);
	}
	
	/**
	 * Returns the shared instance, creating it on the first call. Later calls only replace the listener.
	 * 
	 * @param					context the context 
	 * 
	 * @param 					paramEmvSwipeControllerListener the listener, must not be null
	 * 
	 * @return					the shared PayfunEmvSwipeController instance.
	 */
	public static PayfunEmvSwipeController getInstance(Context context, EmvSwipeListener paramEmvSwipeControllerListener) {
		if (paramEmvSwipeControllerListener == null) {
			throw new IllegalArgumentException("PayfunEmvSwipeControllerListener cannot be null");
		} else if (instance2 == null) {
			if (context == null) {
				throw new IllegalArgumentException("Context cannot be null");
			}
			else {
				instance2 = new PayfunEmvSwipeController(context,paramEmvSwipeControllerListener);
			}
		} else {
			EmvSwipeController.listener = paramEmvSwipeControllerListener;
		}
		com.bbpos.bb03z.l_2.b = instance2;
		return instance2;
	}
	
	/**
	 * Listener for PayfunEmvSwipeController.
	 */
	public interface EmvSwipeListener extends com.bbpos.bb03z.l_2.h_2 {
		void onDataReceived(boolean isICC, Hashtable<String, String> decodeData);

		void onFinished(boolean success, Hashtable<String, String> decodeData);
		
		void onReady(boolean status);
	}
}
