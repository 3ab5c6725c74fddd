package com.fenmebex.ucanlife.ui;

/**
 * 个人地址管理
 */
public class PersonAddressManagerActivity extends BaseActivity {
}
