/*
 * Mutable pair of one service id and its name that a coupon can be used with. One example is a
 * single element from splitting a coupon's paired serviceId and serviceName strings.
 */
package com.fenmebex.ucanlife.bean;

import java.io.Serializable;

/**
 * 优惠券可用的一种服务。
 */
public class CouponServiceTypeObjetct implements Serializable {
    private String serviceId;
    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
