/* Stand-in for the AMap navigation SDK's AmapNaviType (not served). */
package com.amap.api.navi;

public enum AmapNaviType { DRIVER, WALK, RIDE }
