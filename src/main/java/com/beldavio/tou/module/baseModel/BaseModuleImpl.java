package com.beldavio.tou.module.baseModel;

/**
 * Base of the data part carried by a {@link BaseModule} response.
 */
public class BaseModuleImpl {
}
