/*
 * Response of the user's orders. services is the order list, and each Services entry holds one
 * order's details plus statusList, its history of status records. Both levels are Serializable, so
 * an order can travel whole together with its history. Unlike most responses here, the list is
 * read from services, not data.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单 (service/all)。
 */
public class ServiceInfo extends BaseResult {
    private List<Services> services;

    public List<Services> getServices() {
        return services;
    }

    public static class Services implements Serializable {
        private String orderid;
        private String order_no;// 订单编号
        private String name;// 服务名称
        /**
         * This field is compared as text, so the exact labels matter.
         */
        private String service_type;// "生活便民" 或 "健康医疗"
        private String description;
        private String reserveDate;
        private String address;
        private String couponName;
        private String pay_amount;
        private String gmt_payment;// 付款时间
        private String supply_id;// 接单的供应商
        private List<StatusList> statusList;

        public String getOrderid() {
            return orderid;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getName() {
            return name;
        }

        public String getService_type() {
            return service_type;
        }

        public String getDescription() {
            return description;
        }

        public String getReserveDate() {
            return reserveDate;
        }

        public String getAddress() {
            return address;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getGmt_payment() {
            return gmt_payment;
        }

        public String getSupply_id() {
            return supply_id;
        }

        public List<StatusList> getStatusList() {
            return statusList;
        }

        /**
         * The only setter, so the status history can be replaced after parsing, for example with a
         * sorted or filtered copy.
         */
        public void setStatusList(List<StatusList> statusList) {
            this.statusList = statusList;
        }
    }

    /**
     * 订单的一条状态记录。
     */
    public static class StatusList implements Serializable {
        /**
         * Status codes arrive as strings, so compare with equals. For example,
         * "8".equals(getOrderStatus()) marks a finished order.
         */
        private String orderStatus;// 3 已接单, 8 已完成, 16 已取消, 18 已评价 ...
        private String operation;// 状态说明
        private String orderTime;
        /**
         * supplierId and serviceUserId identify who acted in this status record.
         */
        private String supplierId;
        private String serviceUserId;

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOperation() {
            return operation;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getServiceUserId() {
            return serviceUserId;
        }
    }
}
