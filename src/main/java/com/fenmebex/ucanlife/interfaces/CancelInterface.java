package com.fenmebex.ucanlife.interfaces;

/**
 * Callback run when the user presses the cancel button.
 */
public interface CancelInterface {

	/**
	 * cancel button event
	 */
	void cancelSeleted();
}
