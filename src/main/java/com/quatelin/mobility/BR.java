/*
 * Holds integer ids that data binding uses to name bindable properties; _all is 0, and the other
 * ids are distinct values from 1 to 10.
 */
package com.quatelin.mobility;

/**
 * DataBinder mapping class.
 */
public class BR {
  public static final int _all = 0;
  public static final int activity = 5;
  public static final int adaCheckActivity = 4;
  public static final int appName = 6;
  public static final int body = 9;
  public static final int displayBreak = 1;
  public static final int fragment = 3;
  public static final int fragmentReviewItinerary = 10;
  public static final int note = 2;
  public static final int title = 8;
  public static final int fragmentTripPlannerReview = 7;
}
