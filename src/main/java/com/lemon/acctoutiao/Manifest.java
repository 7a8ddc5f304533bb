/*
 * Holds the app's custom permission names as string constants in the nested permission class, so
 * code can refer to each one by a Java name instead of repeating its full text.
 */
package com.lemon.acctoutiao;

public final class Manifest {

  /** Creates a new instance. */
  public Manifest() {
    super();
  }

  /**
   * One constant per declared permission; each value is the complete permission string exactly as
   * registered.
   */
  public static final class permission {

    public static final String C2D_MESSAGE = "com.wta.NewCloudApp.toutiao.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.wta.NewCloudApp.toutiao.permission.JPUSH_MESSAGE";

    public static final String MESSAGE = "com.wta.NewCloudApp.toutiao.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.wta.NewCloudApp.toutiao.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.wta.NewCloudApp.toutiao.permission.PROCESS_PUSH_MSG";

  }
}
