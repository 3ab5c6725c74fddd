/*
 * Response of the review search. data holds one page of reviews in appraise and, in service, the
 * rated provider with its average score, name, supplier contact and phone. Both parts sit under
 * Evaluate, so a reader goes through getData() first.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.util.List;

/**
 * 评价列表 (appraise/search): 一页评价和被评价的服务人员/供应商。
 */
public class EvaluateObject extends BaseResult {
    private Evaluate data;

    public Evaluate getData() {
        return data;
    }

    public static class Evaluate {
        /**
         * One page of reviews. Which page it is depends on the request, not on this type.
         */
        private List<Appraise> appraise;
        private Service service;

        public List<Appraise> getAppraise() {
            return appraise;
        }

        public Service getService() {
            return service;
        }

        public static class Appraise {
            private String nickName;
            private String userPhone;
            private String remark;// 评价内容
            private String fcd;// 评价时间
            private String serviceTypeName;
            /**
             * score is text, so parse it before comparing or averaging. Parsing an empty string
             * throws NumberFormatException.
             */
            private String score;

            public String getNickName() {
                return nickName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getRemark() {
                return remark;
            }

            public String getFcd() {
                return fcd;
            }

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public String getScore() {
                return score;
            }
        }

        public static class Service {
            /**
             * avg is also kept as text, so parse it before any arithmetic or rounding.
             */
            private String avg;// 平均分
            private String phone;
            private String service_name;
            private String supplier_contact;

            public String getAvg() {
                return avg;
            }

            public String getPhone() {
                return phone;
            }

            public String getService_name() {
                return service_name;
            }

            public String getSupplier_contact() {
                return supplier_contact;
            }
        }
    }
}
