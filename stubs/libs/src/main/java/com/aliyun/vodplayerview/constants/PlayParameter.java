// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview): the shared play parameters the app sets.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "localSource";
    public static String PLAY_PARAM_URL = "";
}
