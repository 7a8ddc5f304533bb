package com.lemon.acctoutiao.base;

/**
 * The base of SplashActivity, under the name SplashActivity and BasePermissionPresonter use. It is
 * BaseActivity3 (layout from getLayout, network and permission presenters, TAG, the BaseNetView
 * and BasePermissionView callbacks) and adds nothing. It stays a class of its own because
 * BasePermissionPresonter tells it apart from BaseActivity by type when it routes a refused
 * permission to onNeverAsk or onPermissionRefuse.
 */
public abstract class BaseActivity2 extends BaseActivity3 {
}
