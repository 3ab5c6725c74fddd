/*
 * Response of login and registration. Besides the BaseResult status, data carries the account
 * identity, the user's names and the key issued for this login.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

/**
 * 登录/注册的返回: 帐号和本次登录的密钥。
 */
public class Authorize extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String account_id;
        private String key;
        private String name;
        private String nickname;
        private String customer_id;

        public String getAccount_id() {
            return account_id;
        }

        /**
         * The key returned for this particular login, read as a plain string.
         */
        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCustomer_id() {
            return customer_id;
        }
    }
}
