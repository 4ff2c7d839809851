/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.common.module;

public class MsgModule {
}
