/*
 * View side of the MVP pair, typed by the presenter class it receives.
 */
package com.fenmebex.ucanlife.mvp.view;

public interface BaseView <T>{

    void setPresenter(T presenter);
}
