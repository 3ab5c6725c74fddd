package com.fenmebex.ucanlife.ui;

/**
 * 修改个人信息
 */
public class PersonInfoManagerActivity extends BaseActivity {
}
