/*
 * Data holder that maps a string key to the colour information for one icon. The colours are kept
 * as strings, each with three comma-separated components, and are not parsed here.
 */
package com.calvotro.ihour.models.serializer;

import java.util.Map;

public class IconColorModel {
    private Map<String, IconInfoModel> icons;

    public Map<String, IconInfoModel> getIcons() {
        return icons;
    }

    /**
     * Returns this so that setter calls can be chained.
     */
    public IconColorModel setIcons(Map<String, IconInfoModel> icons) {
        this.icons = icons;
        return this;
    }

    /**
     * The field names are capitalised to match the keys shown in the sample below. A mapper that
     * matches by field name, such as Gson by default, needs them spelled exactly like this.
     */
    public static class IconInfoModel {
        /**
         * IconName : qiche_nor
         * TintColor : 0,255,154
         * GradientStartColor : 21,158,93
         * GradientEndColor : 87,234,166
         */
        private String IconName;
        private String TintColor;
        private String GradientStartColor;
        private String GradientEndColor;

        public String getIconName() {
            return IconName;
        }

        public void setIconName(String IconName) {
            this.IconName = IconName;
        }

        public String getTintColor() {
            return TintColor;
        }

        public void setTintColor(String TintColor) {
            this.TintColor = TintColor;
        }

        public String getGradientStartColor() {
            return GradientStartColor;
        }

        public void setGradientStartColor(String GradientStartColor) {
            this.GradientStartColor = GradientStartColor;
        }

        public String getGradientEndColor() {
            return GradientEndColor;
        }

        public void setGradientEndColor(String GradientEndColor) {
            this.GradientEndColor = GradientEndColor;
        }
    }
}
