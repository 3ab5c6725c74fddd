/*
 * Response listing the streets or towns of one district. Each entry has only a name, which
 * StreetAdapter shows one per row.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.util.List;

/**
 * 某个区的街道/镇列表 (streetlist)。
 */
public class StreetBean extends BaseResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;

        public String getName() {
            return name;
        }
    }
}
