package com.fenmebex.ucanlife.interfaces;

/**
 * Callback run when the user presses the confirm button.
 */
public interface ConfirmInterface {

	/**
	 * confirm button event
	 */
	void confirmSeleted();
}
