/*
 * Shared integer codes from 0 to 7, usable as distinct Message.what values in handlers.
 */
package com.fenmebex.ucanlife.net;

public interface IHandlerParams {
	int ERROR = 0;
	int FAIL = 1;
	int SUCCESS = 2;
	int POSTER = 3;
	int PACKAGE = 4;
	int NO_EXIST = 5;
	int SCROLL = 6;
	int INIT = 7;
}
