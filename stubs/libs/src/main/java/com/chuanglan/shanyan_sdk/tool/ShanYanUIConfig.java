// Stand-in for ShanYan one-click login (com.chuanglan.shanyan_sdk.tool): the look of the one-click page.
// The stand-in page uses the texts, colours, images, privacy settings and the app's own view, and keeps the
// privacy line at its distance from the bottom; the other sizes and offsets are accepted and left to the
// page's plain layout.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {
    public final String navText;
    public final int navColor;
    public final Drawable navReturnImg;
    public final boolean logoHidden;
    public final Drawable logoImg;
    public final int numberColor;
    public final int numberSize;
    public final boolean numberBold;
    public final String logBtnText;
    public final int logBtnTextColor;
    public final int logBtnTextSize;
    public final Drawable logBtnImg;
    public final String privacyOneName;
    public final String privacyOneUrl;
    public final String privacyTwoName;
    public final String privacyTwoUrl;
    public final int privacyBaseColor;
    public final int privacyLinkColor;
    public final String[] privacyText;
    public final int privacyTextSize;
    /** dp between the privacy line and the bottom of the page. */
    public final int privacyOffsetBottomY;
    public final boolean privacyState;
    public final boolean checkBoxHidden;
    public final View customView;
    public final int[] customViewMargins;

    private ShanYanUIConfig(Builder b) {
        navText = b.navText;
        navColor = b.navColor;
        navReturnImg = b.navReturnImg;
        logoHidden = b.logoHidden;
        logoImg = b.logoImg;
        numberColor = b.numberColor;
        numberSize = b.numberSize;
        numberBold = b.numberBold;
        logBtnText = b.logBtnText;
        logBtnTextColor = b.logBtnTextColor;
        logBtnTextSize = b.logBtnTextSize;
        logBtnImg = b.logBtnImg;
        privacyOneName = b.privacyOneName;
        privacyOneUrl = b.privacyOneUrl;
        privacyTwoName = b.privacyTwoName;
        privacyTwoUrl = b.privacyTwoUrl;
        privacyBaseColor = b.privacyBaseColor;
        privacyLinkColor = b.privacyLinkColor;
        privacyText = b.privacyText;
        privacyTextSize = b.privacyTextSize;
        privacyOffsetBottomY = b.privacyOffsetBottomY;
        privacyState = b.privacyState;
        checkBoxHidden = b.checkBoxHidden;
        customView = b.customView;
        customViewMargins = b.customViewMargins;
    }

    public static class Builder {
        private String navText = "";
        private int navColor = Color.WHITE;
        private Drawable navReturnImg;
        private boolean logoHidden;
        private Drawable logoImg;
        private int numberColor = Color.BLACK;
        private int numberSize = 24;
        private boolean numberBold;
        private String logBtnText = "本机号码一键登录";
        private int logBtnTextColor = Color.WHITE;
        private int logBtnTextSize = 16;
        private Drawable logBtnImg;
        private String privacyOneName;
        private String privacyOneUrl;
        private String privacyTwoName;
        private String privacyTwoUrl;
        private int privacyBaseColor = Color.GRAY;
        private int privacyLinkColor = Color.BLUE;
        private String[] privacyText = {"", "", "", "", ""};
        private int privacyTextSize = 12;
        private int privacyOffsetBottomY;
        private boolean privacyState;
        private boolean checkBoxHidden;
        private View customView;
        private int[] customViewMargins = {0, 0, 0, 0};

        /**
         * Full-screen mode is ignored in this stub and nothing is stored; the ShanYan SDK lays its
         * login page out full-screen when this is set.
         */
        public Builder setFullScreen(boolean fullScreen) {
            return this;
        }

        /**
         * The flag is ignored in this stub; the ShanYan SDK hides the status bar on its login page
         * when it is true.
         */
        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setNavReturnImgPath(Drawable drawable) {
            navReturnImg = drawable;
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        /**
         * The size is dropped in this stub, as are the values of every setter below that only
         * returns this; the ShanYan SDK sizes and places the page's controls by them.
         */
        public Builder setNavTextSize(int size) {
            return this;
        }

        public Builder setNavReturnBtnWidth(int width) {
            return this;
        }

        public Builder setNavReturnBtnHeight(int height) {
            return this;
        }

        public Builder setNavReturnBtnOffsetRightX(int offset) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            logoHidden = hidden;
            return this;
        }

        public Builder setLogoImgPath(Drawable drawable) {
            logoImg = drawable;
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoOffsetY(int offset) {
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumFieldOffsetY(int offset) {
            return this;
        }

        public Builder setNumberSize(int size) {
            numberSize = size;
            return this;
        }

        public Builder setNumberBold(boolean bold) {
            numberBold = bold;
            return this;
        }

        public Builder setNumFieldHeight(int height) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            logBtnImg = drawable;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offset) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOneName = name;
            privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwoName = name;
            privacyTwoUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            privacyBaseColor = baseColor;
            privacyLinkColor = linkColor;
            return this;
        }

        /** The texts before, between and after the agreement names. */
        public Builder setPrivacyText(String text1, String text2, String text3, String text4, String text5) {
            privacyText = new String[]{text1, text2, text3, text4, text5};
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int offset) {
            privacyOffsetBottomY = offset;
            return this;
        }

        /** Whether the agreement box starts ticked. */
        public Builder setPrivacyState(boolean state) {
            privacyState = state;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            privacyTextSize = size;
            return this;
        }

        public Builder setCheckBoxHidden(boolean hidden) {
            checkBoxHidden = hidden;
            return this;
        }

        public Builder setPrivacySmhHidden(boolean hidden) {
            return this;
        }

        /**
         * The flag is ignored in this stub; the ShanYan SDK hides the carrier's slogan line on its
         * login page when it is true.
         */
        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setShanYanSloganTextColor(int color) {
            return this;
        }

        /**
         * The app's own view, laid under the page's controls within the given margins (px). The app sets
         * the clicks of its children itself, so the stand-in adds no click of its own to the view.
         */
        public Builder setRelativeCustomView(View view, boolean finish, int left, int top, int right, int bottom,
                                             ShanYanCustomInterface listener) {
            // The finish flag and the listener are dropped in this stub; the ShanYan SDK calls the
            // listener on a click in this view and, with finish true, also closes the login page.
            customView = view;
            customViewMargins = new int[]{left, top, right, bottom};
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
