/*
 * Response listing the suppliers of one service. Each entry pairs an id with a display name,
 * alongside the BaseResult status.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.util.List;

/**
 * 某个服务的供应商列表 (getFirstSupplierList)。
 */
public class SupplierListInfo extends BaseResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
