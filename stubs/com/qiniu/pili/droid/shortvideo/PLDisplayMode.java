/* Stand-in for the PLDroid short-video SDK's PLDisplayMode (not served): how a picture fits the frame. */
package com.qiniu.pili.droid.shortvideo;

public enum PLDisplayMode { FIT, FULL }
