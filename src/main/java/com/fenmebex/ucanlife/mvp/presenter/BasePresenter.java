/*
 * Presenter side of the MVP pair, with one start hook and no other contract.
 */
package com.fenmebex.ucanlife.mvp.presenter;

public interface  BasePresenter {
    /**
     * 增加之前
     */
    void start();

}
