/*
 * Response of the user's coupon list. Each CouponOne is one coupon the user holds, with its value,
 * discount kind, state, expiry and usage note. The services it applies to are given as two
 * parallel comma-separated strings. Entries are Serializable, so one coupon can be handed on
 * whole.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券列表 (queryCouPonList)。
 */
public class CouPonListObject extends BaseResult {
    private List<CouponOne> data;

    public List<CouponOne> getData() {
        return data;
    }

    public static class CouponOne implements Serializable {
        private String usercouponid;// 用户领取的这张券的id
        private String name;
        private String couponValue;// 面值(元)
        private String typeId;// "1" 抵扣面值, "2" 抵扣全部金额
        /**
         * state and typeId are strings, so compare them with equals rather than ==.
         */
        private String state;// "0" 未使用, "1" 已使用, "2" 已过期
        private String endTime;
        private String pic;
        private String templatefield4;// 使用说明
        private String serviceName;// 可用服务, 逗号分隔
        /**
         * Split serviceId and serviceName on commas and pair the parts by index. For example,
         * names A,B and ids 1,2 give A to 1 and B to 2.
         */
        private String serviceId;// 与 serviceName 一一对应

        public String getUsercouponid() {
            return usercouponid;
        }

        public String getName() {
            return name;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getState() {
            return state;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPic() {
            return pic;
        }

        public String getTemplatefield4() {
            return templatefield4;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceId() {
            return serviceId;
        }
    }
}
