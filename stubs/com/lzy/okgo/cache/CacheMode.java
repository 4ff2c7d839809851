/* Stand-in for OkGo's CacheMode (not served). DEFAULT follows the HTTP cache rules of the client. */
package com.lzy.okgo.cache;

public enum CacheMode { DEFAULT }
