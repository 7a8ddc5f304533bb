/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.lemon.acctoutiao.beans;

public class TempBean{
}
