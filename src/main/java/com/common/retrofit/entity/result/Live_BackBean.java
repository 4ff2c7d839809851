/*
 * Has no fields, so Gson accepts any JSON object here and keeps none of it.
 */
package com.common.retrofit.entity.result;

public class Live_BackBean {
}
