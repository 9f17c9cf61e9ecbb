/*
 * Models a response body with two optional sections: appeal info, whose rules content holds a
 * button tip, a countdown number with its tip and a link, and complaint info, whose rules content
 * holds a link and title plus a list of complaint types, each an int id with its type text. The
 * classes hold data only: each getter returns its field unchanged and each setter replaces it,
 * with no validation or copying.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;
import java.util.List;

public class IMComplainTypeResponse extends IMBaseResponse {

    /**
     * Stays null until setBody is called, so callers must null-check before reaching either
     * section.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nesting means instances hold no reference to an enclosing response, so each level can
     * be serialized on its own as long as the values it holds are serializable too.
     */
    public static class BodyBean implements Serializable {


        /**
         * Either section may be null when it was never set, so readers must check each one
         * separately.
         */
        private AppealInfoBean appeal_info;
        private ComplaintInfoBean complaint_info;

        public AppealInfoBean getAppeal_info() {
            return appeal_info;
        }

        public ComplaintInfoBean getComplaint_info() {
            return complaint_info;
        }

        public void setAppeal_info(AppealInfoBean appealInfoBean) {
            this.appeal_info = appealInfoBean;
        }

        public void setComplaint_info(ComplaintInfoBean complaintInfoBean) {
            this.complaint_info = complaintInfoBean;
        }

        public static class AppealInfoBean implements Serializable {

            private RulesContBean rules_cont;

            public RulesContBean getRules_cont() {
                return rules_cont;
            }

            public void setRules_cont(RulesContBean rules_cont) {
                this.rules_cont = rules_cont;
            }

            public static class RulesContBean implements Serializable {

                private String button_tip;
                /**
                 * As a primitive int it reads 0 when never set, so an unset countdown cannot be
                 * told apart from an explicit zero.
                 */
                private int count_down;
                private String count_down_tip;
                private String link;

                public String getButton_tip() {
                    return button_tip;
                }

                public int getCount_down() {
                    return count_down;
                }

                public String getCount_down_tip() {
                    return count_down_tip;
                }

                public String getLink() {
                    return link;
                }

                public void setButton_tip(String button_tip) {
                    this.button_tip = button_tip;
                }

                public void setCount_down(int count_down) {
                    this.count_down = count_down;
                }

                public void setCount_down_tip(String count_down_tip) {
                    this.count_down_tip = count_down_tip;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }


        public static class ComplaintInfoBean implements Serializable {


            /**
             * A different type from AppealInfoBean.RulesContBean: it carries a link and a title
             * but no countdown fields.
             */
            private RulesContBeanX rules_cont;
            /**
             * The List interface is not Serializable, so serializing this bean works only if the
             * assigned list implementation is serializable; the getter returns this same list, so
             * edits through it change the bean.
             */
            private List<TypeListBean> type_list;

            public RulesContBeanX getRules_cont() {
                return rules_cont;
            }

            public List<TypeListBean> getType_list() {
                return type_list;
            }

            public void setRules_cont(RulesContBeanX rules_cont) {
                this.rules_cont = rules_cont;
            }

            public void setType_list(List<TypeListBean> type_list) {
                this.type_list = type_list;
            }

            public static class RulesContBeanX implements Serializable {

                private String link;
                private String title;

                public String getLink() {
                    return link;
                }

                public String getTitle() {
                    return title;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            public static class TypeListBean implements Serializable {

                /**
                 * Reads 0 when unset, so an id of 0 may also mean the id was never filled in.
                 */
                private int id;
                private String type;

                public int getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }


}
