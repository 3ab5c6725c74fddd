/*
 * Response listing message categories. Each MsgTypeOne gives an id, a display name and an icon
 * picture, and that id selects the category when its message list is requested.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.util.List;

/**
 * 消息类别列表 (getMsgTypeList): id 是 getMsgInfoList 的 msg_type。
 */
public class GetTypeObject extends BaseResult {
    private List<MsgTypeOne> data;

    public List<MsgTypeOne> getData() {
        return data;
    }

    public static class MsgTypeOne {
        private String id;// "1" 公告, "2" 优惠
        private String name;
        private String pic;// 类别图标

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
