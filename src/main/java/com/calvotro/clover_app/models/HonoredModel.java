/*
 * Holds two lists: apps shown as honored rows and banner alerts. Every field has a getter, and
 * only a banner alert's style, name, desc and icon_3x can be set afterwards. Nothing shown here
 * fills the lists, so either of them may be null.
 */
package com.calvotro.clover_app.models;

import java.util.List;

/**
 * The honored payload: the recommended apps listed on the "more" page and the banner alerts that
 * RecommendView offers.
 */
public class HonoredModel {
    /**
     * Null or empty leaves HonoredView hidden.
     */
    private List<HonoredEntity> honored;
    private List<BannerAlertEntity> banner_alert;

    public List<HonoredEntity> getHonored() {
        return honored;
    }

    public List<BannerAlertEntity> getBanner_alert() {
        return banner_alert;
    }

    /**
     * One honored row: name and desc become its texts, icon is an image url that may be null, and
     * bundle_id together with url decides what a click opens.
     */
    public static class HonoredEntity {
        private String name;
        private String desc;
        private String icon;
        /**
         * Opened first as an installed app; when it is not installed and url is empty, it also
         * forms the market page.
         */
        private String bundle_id;
        private String url;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getBundle_id() {
            return bundle_id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One banner alert: its alert_id, the target app, its texts, and a second set of card_ fields.
     */
    public static class BannerAlertEntity {
        private String alert_id;
        private int style;
        private String bundle_id;
        private String url;
        private String name;
        private String desc;
        private String icon_3x;
        private String alert_confirm;
        private int alert_times;
        private int alert_delay;
        private String card_url;
        private String card_pic;
        private String card_title;
        private String card_desc;
        private String card_confirm;

        /**
         * Public no-argument constructor, so an alert can be built empty and then filled through
         * its four setters.
         */
        public BannerAlertEntity() {
        }

        public String getAlert_id() {
            return alert_id;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getBundle_id() {
            return bundle_id;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon_3x() {
            return icon_3x;
        }

        public void setIcon_3x(String icon_3x) {
            this.icon_3x = icon_3x;
        }

        public String getAlert_confirm() {
            return alert_confirm;
        }

        public int getAlert_times() {
            return alert_times;
        }

        public int getAlert_delay() {
            return alert_delay;
        }

        public String getCard_url() {
            return card_url;
        }

        public String getCard_pic() {
            return card_pic;
        }

        public String getCard_title() {
            return card_title;
        }

        public String getCard_desc() {
            return card_desc;
        }

        public String getCard_confirm() {
            return card_confirm;
        }
    }
}
