/*
 * Declares an empty bean class with no fields or methods.
 */
package com.brirator.pzhiboplay.bean;

public class AppPanelCentralModule {
}
