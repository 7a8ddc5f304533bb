/*
 * Wraps a list of strings in a single public data field.
 */
package com.lemon.acctoutiao.beans;

import java.util.ArrayList;

public class DeleteInvoice {
    public ArrayList<String> data;
}
